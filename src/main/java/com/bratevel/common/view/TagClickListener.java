/*
 * Handles a click on a tag by passing the tag's position in the list to the group's item-click
 * listener, with null parent and view and id 0. indexOf gives -1 for a missing tag and the first
 * match for a duplicate.
 */
package com.bratevel.common.view;

import android.view.View;

import com.bratevel.common.bean.SpecialCategoryBean;

import java.util.List;

final class TagClickListener implements View.OnClickListener {
	final MyTagViewGroup group;
	final List list;
	final SpecialCategoryBean tag;

	TagClickListener(MyTagViewGroup group, List list, SpecialCategoryBean tag) {
		this.group = group;
		this.list = list;
		this.tag = tag;
	}

	@Override
	public final void onClick(View v) {
		if (group.itemClickListener != null) {
			group.itemClickListener.onItemClick(null, null, list.indexOf(tag),
					0L);
		}
	}
}
