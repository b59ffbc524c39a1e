/*
 * Handles a tap on one media item in a single-line picture view, either playing it by url or
 * opening the image reader over the view's full image list.
 */
package com.bratevel.common.company;

import android.view.View;

import com.bratevel.common.bean.CategoryInfo;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppState;

final class PicViewSingleLineClickListener implements View.OnClickListener {

	final PicViewSingleLine view;
	final ListItemSubMediaBean item;
	final int position;

	PicViewSingleLineClickListener(PicViewSingleLine picviewsingleline,ListItemSubMediaBean listitemsubmediabean, int i) {
		
		view = picviewsingleline;
		item = listitemsubmediabean;
		position = i;
	}

	@Override
	public final void onClick(View view1) {
		// type 2 is a video, everything else opens the image reader
		if (item.type == 2) {
			ActivityNavigator.openAdVideo(view.getContext(), item.url);
		} else {
			CategoryInfo categoryinfo = new CategoryInfo();
			categoryinfo.title = "";
			categoryinfo.mediaList = view.images;
			categoryinfo.index = position + view.position * view.count;
			// The reader reads its list and start index from AppState.currentMagazine, so this
			// must be set before it is opened.
			AppState.currentMagazine = categoryinfo;
			ActivityNavigator.openImageRead(view.context, false, true);
		}
	}
}
