/*
 * Wraps the current image path as a one-item media list and passes it to bindData, or resets the
 * fragment when the path is null or empty.
 */
package com.bratevel.media.fragment;

import android.text.TextUtils;
import android.view.View;

import com.bratevel.media.bean.SelectedMedia;

import java.util.ArrayList;
import java.util.List;

public abstract class PictureFilterFragment extends BaseFragment {

	private String imagePath = null;
	private String cropPath = null;
	private View.OnClickListener clickListener = new PictureFilterClickListener(this);

	protected final void sendPicture() {
		System.gc();
		String path = this.imagePath;
		if (TextUtils.isEmpty(path)) {
			initData();
		} else {
			List list = new ArrayList();
			SelectedMedia mediaItem = new SelectedMedia();
			// Type 1 is the value SendFragment takes as its mode, the mode in which SendAdapter
			// offers the add-more cell.
			mediaItem.type = 1;
			mediaItem.imagePath = path;
			list.add(mediaItem);
			bindData(list);
		}
	}
}
