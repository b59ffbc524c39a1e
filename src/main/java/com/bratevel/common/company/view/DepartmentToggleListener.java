/*
 * Expands or collapses one node of ContactDepartmentView's department tree. Expanding builds only
 * sub-departments, indented 25 more than the node; collapsing empties the node's container. After
 * each toggle the owner is told the node was selected. The public container, arrowIcon and
 * department fields must be set before the first click.
 */
package com.bratevel.common.company.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bratevel.common.bean.DownloadInfo;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

import java.util.List;

final class DepartmentToggleListener implements View.OnClickListener {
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
	
	final ContactDepartmentView owner;

	private DepartmentToggleListener(ContactDepartmentView owner) {
		this.owner = owner;
	}

	DepartmentToggleListener(ContactDepartmentView owner, byte tag) {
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
			List<DownloadInfo> pageStructBeans = department.children;

			// For a node at leftMargin 25, the children are built at 50.
			int pading = department.leftMargin + 25;
			LinearLayout linearLayout = owner.buildLayout(pageStructBeans, pading);
			container.addView(linearLayout, linearLayout.getLayoutParams());

			arrowIcon.setMaskedResource(R.drawable.tree_ex, false);
		}

		department.expanded = !department.expanded;

		// selectDepartment runs after the flip, so it sees the node's new expanded state.
		ContactDepartmentView.selectDepartment(owner, v, department);
	}

}
