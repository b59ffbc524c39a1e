/*
 * Expands or collapses one department node of ContactView's tree. Collapsing empties the node's
 * container. Expanding asks the owner to build a layout of the node's sub-departments and
 * contacts, indented 35 more than the node, and adds that layout to the container. The public
 * container, arrowIcon and department fields must be assigned before the first click, because
 * onClick reads them without checks.
 */
package com.bratevel.common.company.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bratevel.common.bean.DownloadInfo;
import com.bratevel.common.bean.StaffBean;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

import java.util.List;

final class ContactDepartmentToggleListener implements View.OnClickListener {
	/**
	 * 子节点的容器,折叠时清空
	 */
	public ViewGroup container;

	/**
	 * 显示展开或者收起的按钮
	 */
	public MyMaskImageView arrowIcon;

	/**
	 * 当前节点
	 */
	public DownloadInfo department;

	final ContactView owner;

	private ContactDepartmentToggleListener(ContactView owner) {
		this.owner = owner;
	}

	ContactDepartmentToggleListener(ContactView owner, byte tag) {
		this(owner);
	}

	/**
	 * 组织层级的点击处理函数
	 */
	@Override
	public final void onClick(View v) {

		if (department.expanded) {// 已展开,则折叠
			container.removeAllViews();
			arrowIcon.setMaskedResource(R.drawable.tree_ec, false);
		} else {// 增加一层节点
			List<DownloadInfo> departments = department.children;
			List<StaffBean> contacts = department.contacts;

			// The indent grows by 35 per level: a node at leftMargin 35 builds its children at 70.
			LinearLayout linearLayout = owner.buildLayout(departments, contacts, department.leftMargin + 35);
			container.addView(linearLayout, linearLayout.getLayoutParams());

			arrowIcon.setMaskedResource(R.drawable.tree_ex, true);
		}

		// The flag is flipped after the views change, so the next click takes the other branch.
		department.expanded = !department.expanded;
	}

}
