/*
 * Builds an indented vertical list of department rows from a node's children and tracks which row
 * is currently selected. bindNodes stores the node and appends a container built by buildLayout at
 * level 0. Each row gets a DepartmentToggleListener that holds the row's expandable container, its
 * arrow icon and its node. selectDepartment highlights one row, copies its name and node into the
 * external name view, recolours the count view and clears the previous row. setNameView and
 * setCountView must be called before any selection, because selectDepartment reads both fields
 * without a null check.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.common.bean.DownloadInfo;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

import java.util.List;

public class ContactDepartmentView extends LinearLayout {

	public ContactDepartmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(VERTICAL);
	}

	TextView nameView;
	TextView countView;
	View selectedView;
	private DownloadInfo selectedNode;

	/**
	 * Returns a new vertical container with one inflated row and one 1-pixel MyLineView per child,
	 * in list order. A null list gives an empty container. The same params object, with leftMargin
	 * set to level, is used both for the container and for every row, so rows also get that margin
	 * inside it.
	 */
	final LinearLayout buildLayout(List children, int level) {
		LinearLayout temp = new LinearLayout(getContext());
		temp.setOrientation(LinearLayout.VERTICAL);
		LayoutParams tempLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tempLayoutParams.leftMargin = level;
		temp.setLayoutParams(tempLayoutParams);
		LayoutParams lineLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		if (children != null) {
			for (Object object : children) {
				// Elements must be DownloadInfo, or this cast throws ClassCastException.
				DownloadInfo node = (DownloadInfo) object;
				View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_company_contact, null);
				MyNormalTextView nameView = (MyNormalTextView) itemView.findViewById(R.id.id_treenode_name);
				nameView.setText(node.title);
				MyMaskImageView arrowIcon = (MyMaskImageView) itemView.findViewById(R.id.id_treenode_icon);
				arrowIcon.setVisibility(View.VISIBLE);
				temp.addView(itemView, tempLayoutParams);
				// The listener is wired to this row's own container, arrow and node. The level is
				// recorded on the node as leftMargin.
				DepartmentToggleListener toggleListener = new DepartmentToggleListener(this, (byte) 0);
				toggleListener.container = (ViewGroup) itemView.findViewById(R.id.id_tree_empty_ll);
				toggleListener.arrowIcon = arrowIcon;
				toggleListener.department = node;
				node.leftMargin = level;
				itemView.findViewById(R.id.id_treenode_ll).setOnClickListener(toggleListener);
				MyLineView lineView = new MyLineView(getContext(), null);
				lineView.setLayoutParams(lineLayoutParams);
				temp.addView(lineView);
			}
		}
		return temp;
	}

	// Highlights the chosen department row and clears the previously selected one
	static void selectDepartment(ContactDepartmentView view, View itemView, DownloadInfo department) {
		// Compares by identity, so tapping the row that is already selected changes nothing. On
		// the first selection selectedView is null, and only the new row is styled.
		if (view.selectedView != itemView) {
			MyNormalTextView itemName = (MyNormalTextView) itemView.findViewById(R.id.id_treenode_name);
			itemName.setTextColor(AppUtils.getThemeColor(view.getContext()));
			MyMaskImageView selectIcon = (MyMaskImageView) itemView.findViewById(R.id.id_treenode_img_select);
			selectIcon.setVisibility(View.VISIBLE);
			selectIcon.setMaskedResource(R.drawable.ic_select, true);
			view.countView.setTextColor(AppUtils.getThemeColor(view.getContext()));
			// The tag carries the chosen department, so code that holds the name view can read
			// back the node as well as its title.
			view.nameView.setTag(department);
			view.nameView.setText(itemName.getText());
			if (view.selectedView != null) {
				((MyNormalTextView) view.selectedView.findViewById(R.id.id_treenode_name))
						.setTextColor(view.getResources().getColor(R.color.read_day));
				MyMaskImageView lastSelectIcon = (MyMaskImageView) view.selectedView.findViewById(R.id.id_treenode_img_select);
				lastSelectIcon.setVisibility(View.GONE);
				lastSelectIcon.setMaskedResource(R.drawable.ic_select, false);
			}
			// Remembers the row so the next selection can restore its text colour and hide its
			// check icon.
			view.selectedView = itemView;
		}
	}

	public final void setNameView(TextView textView) {
		this.nameView = textView;
	}

	public final void bindNodes(DownloadInfo titleNode) {
		this.selectedNode = titleNode;
		// titleNode must be non-null. Each call appends another container rather than replacing
		// the earlier one.
		LinearLayout temp = buildLayout(selectedNode.children, 0);
		addView(temp, temp.getLayoutParams());
	}

	public final void setCountView(TextView countView) {
		this.countView = countView;
	}

}
