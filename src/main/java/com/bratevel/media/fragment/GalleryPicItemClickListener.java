/*
 * Handles a tap on one picture cell: the mode 0 placeholder at position 0 calls onPicSelected,
 * while any other cell toggles its bean in the fragment's selection and then refreshes the shown
 * count.
 */
package com.bratevel.media.fragment;

import android.view.View;

import com.bratevel.media.bean.ImageDataSubBean;

final class GalleryPicItemClickListener implements View.OnClickListener {
	
	final GalleryPicAdapter adapter;
	final int position;
	final ImageDataSubBean bean;
	final GalleryPicHolder holder;
	
	GalleryPicItemClickListener(GalleryPicAdapter adapter, int position, ImageDataSubBean bean, GalleryPicHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.bean = bean;
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
		if (adapter.mode == 0 && position == 0) adapter.fragment.onPicSelected();
		else {
			// Deselecting hides the overlay, removes the bean from selectMap by id and passes it
			// to removeSelected.
			if (adapter.fragment.selectMap.get(bean.id) != null) {
				holder.imageMiddle.setVisibility(8);
				holder.imageRight.setVisibility(8);
				adapter.fragment.selectMap.remove(bean.id);
				GalleryPicFragment.removeSelected(adapter.fragment, bean);
			} else if (adapter.fragment.selectMap.size() < adapter.fragment.maxCount) {
				holder.imageMiddle.setVisibility(0);
				holder.imageRight.setVisibility(0);
				holder.imageMiddle.getBackground().setAlpha(100);
				adapter.fragment.selectMap.put(bean.id, bean);
				// selectMap is keyed by id for lookup, while selectList appends beans in the order
				// they are picked.
				adapter.fragment.selectList.add(bean);
			} else GalleryPicFragment.showToast(adapter.fragment, "不可以超过" + adapter.fragment.maxCount + "张");
			
			adapter.fragment.updateCount(adapter.fragment.selectMap.size(), adapter.fragment.maxCount);
		}
	}
}
