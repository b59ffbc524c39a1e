/*
 * Shows a banner photo wall built from each magazine's cover media. The banner is created lazily
 * on the first non-null setData: its ratio is set, its height is sized from the screen width,
 * auto-play is started and this view is registered as its listener. Later calls only replace its
 * data. onTrigger forwards banner events to the ActionCallback, which must be set before the
 * banner fires.
 */
package com.bratevel.common.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bratevel.common.bean.HomeBean;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.view.BannerActionListener;
import com.bratevel.common.view.XListViewBanner_pic;

import java.util.ArrayList;
import java.util.List;

public class CultureMenuPhotoWallView extends LinearLayout implements
		BannerActionListener {

	private Context context;
	private XListViewBanner_pic photoWall;
	private HomeBean data;
	private ActionCallback callback;

	public CultureMenuPhotoWallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setDrawingCacheEnabled(true);
	}

	@Override
	public final void onTrigger() {
		callback.onChanged();
	}

	/**
	 * Null data is ignored, so the banner keeps its previous content.
	 */
	public final void setData(HomeBean data) {
		if (data != null) {
			this.data = data;
			if (photoWall == null) {
				photoWall = new XListViewBanner_pic(getContext());
				photoWall.setRatio(9.0F);
				float screenWidth = getResources().getDisplayMetrics().widthPixels;
				// The height is derived from the full screen width in pixels, not from this view's
				// measured width.
				photoWall.updateLayoutHeight(screenWidth);
				photoWall.startAutoPlay();
				photoWall.setListener(this);
				addView(photoWall);
			}
			if (data != null) {
				photoWall.setData(getPhotoWallData(data.magazines), true);
			}
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private List getPhotoWallData(List list) {
		if (list == null) {
			return null;
		}
		List data = new ArrayList<>();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			MagazineBean bean = (MagazineBean) list.get(i);
			if (bean.mediaList != null && bean.mediaList.size() > bean.cover) {
				ListItemSubMediaBean subMedia = (ListItemSubMediaBean) bean.mediaList
						.get(bean.cover);
				subMedia.extra = bean.extra;
				data.add(subMedia);
			}
		}
		return data;
	}

	public final void setCallback(ActionCallback callback) {
		this.callback = callback;
	}

}
