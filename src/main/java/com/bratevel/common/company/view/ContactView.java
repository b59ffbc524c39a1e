/*
 * Renders the top level of an organization tree. bindTitle inflates a header with the root's title
 * and total headcount, then appends the rows built by buildLayout. buildLayout emits one row per
 * sub-department, with a recursive member count and a ContactDepartmentToggleListener, followed by
 * one row per staff contact with a ContactClickListener. countMembers supplies every headcount.
 * The static hasChildren helper tells whether a node holds any sub-departments or contacts.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bratevel.common.bean.DownloadInfo;
import com.bratevel.common.bean.StaffBean;
import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

import java.util.List;

public class ContactView extends LinearLayout {

	private DownloadInfo titleNode;

	public ContactView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(VERTICAL);
	}

	/**
	 * Department rows come first, then contact rows, all sharing params whose leftMargin equals
	 * level. The container itself has no margin. Lines go between departments but not after the
	 * last one. Every contact row is preceded by a line, so a line also separates the last
	 * department from the first contact.
	 */
	final LinearLayout buildLayout(List children, List contacts, int level) {
		LinearLayout temp = new LinearLayout(getContext());
		temp.setOrientation(LinearLayout.VERTICAL);
		temp.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		LayoutParams tempLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tempLayoutParams.leftMargin = level;
		LayoutParams lineLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		if (children != null) {
			for (int i = 0, size = children.size(); i < size; i++) {
				DownloadInfo node = (DownloadInfo) children.get(i);
				View itemView = LayoutInflater.from(getContext()).inflate(
						R.layout.item_company_contact, null);
				MyNormalTextView countView = (MyNormalTextView) itemView
						.findViewById(R.id.id_treenode_desc);
				// Shows the recursive headcount with the 人 suffix. For example, a department with
				// 2 direct contacts and one sub-department holding 3 contacts shows 5人.
				countView.setText(countMembers(node) + "人");
				MyNormalTextView nameView = (MyNormalTextView) itemView
						.findViewById(R.id.id_treenode_name);
				nameView.setText(node.title);
				MyMaskImageView arrowIcon = (MyMaskImageView) itemView
						.findViewById(R.id.id_treenode_icon);
				arrowIcon.setVisibility(View.VISIBLE);
				temp.addView(itemView, tempLayoutParams);
				// With size 3, lines follow only rows 0 and 1.
				if (i != size - 1) {
					MyLineView lineView = new MyLineView(getContext(), null);
					lineView.setLayoutParams(lineLayoutParams);
					temp.addView(lineView);
				}
				// The department's level is stored on the node as leftMargin, next to the listener
				// wiring.
				ContactDepartmentToggleListener toggleListener = new ContactDepartmentToggleListener(this, (byte) 0);
				toggleListener.container = (ViewGroup) itemView
						.findViewById(R.id.id_tree_empty_ll);
				toggleListener.arrowIcon = arrowIcon;
				toggleListener.department = node;
				node.leftMargin = level;
				itemView.findViewById(R.id.id_treenode_ll).setOnClickListener(
						toggleListener);
			}
		}
		if (contacts != null) {
			for (int i = 0; i < contacts.size(); i++) {
				MyLineView lineView = new MyLineView(getContext(), null);
				lineView.setLayoutParams(lineLayoutParams);
				temp.addView(lineView);
				// Contact entries must be StaffBean, or this cast throws.
				StaffBean contact = (StaffBean) contacts.get(i);
				View item = LayoutInflater.from(getContext()).inflate(
						R.layout.item_company_contact, null);
				MyNormalTextView nameView = (MyNormalTextView) item
						.findViewById(R.id.id_treenode_name);
				MyNormalTextView descView = (MyNormalTextView) item
						.findViewById(R.id.id_treenode_desc);
				// A missing username shows placeholder text, and a missing job title shows an empty
				// string.
				nameView.setText(TextUtils.isEmpty(contact.username) ? "暂无名字"
						: contact.username);
				descView.setText(TextUtils.isEmpty(contact.title) ? "" : contact.title);
				temp.addView(item, tempLayoutParams);
				// Each contact row gets its own listener that carries that contact.
				ContactClickListener listener = new ContactClickListener(this, (byte) 0);
				listener.contact = contact;
				item.setOnClickListener(listener);
			}
		}
		return temp;
	}

	/**
	 * A null node gives false. The node counts as having children when either list is non-null and
	 * non-empty. For example, empty children with one contact gives true.
	 */
	public static boolean hasChildren(DownloadInfo titleNode) {
		boolean result = false;
		if (titleNode != null) {
			List children = titleNode.children;
			List contacts = titleNode.contacts;
			if (!(children == null || (children != null && children.size() == 0))
					|| !(contacts == null || (contacts != null && contacts
							.size() == 0))) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Sums contacts over the whole subtree. Each level adds its own contacts.size() to the totals
	 * returned by recursing into each child. A null node, or null or empty lists, add 0. The
	 * recursion follows the children links, so the tree must be acyclic.
	 */
	private int countMembers(DownloadInfo bean) {
		int size = 0;
		if (bean != null) {
			List children = bean.children;
			List contacts = bean.contacts;
			if (children != null && children.size() > 0) {
				for (int i = 0; i < children.size(); i++) {
					DownloadInfo child = (DownloadInfo) children.get(i);
					size += countMembers(child);
				}
			}
			if (contacts != null && contacts.size() > 0) {
				size += contacts.size();
			}
		}
		return size;
	}

	/**
	 * bean must be non-null. The header count covers every nested contact, not only the top level.
	 * Each call appends another header and list to this view.
	 */
	public final void bindTitle(DownloadInfo bean) {
		titleNode = bean;
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.item_company_contact_title, null);
		MyNormalTextView companyName = (MyNormalTextView) view
				.findViewById(R.id.tv_company_name);
		MyNormalTextView companyCount = (MyNormalTextView) view
				.findViewById(R.id.tv_company_count);
		companyName.setText(titleNode.title);
		companyCount.setText(countMembers(titleNode) + "人");
		addView(view);
		LinearLayout temp = buildLayout(titleNode.children,
				titleNode.contacts, 0);
		addView(temp, temp.getLayoutParams());
	}

}
