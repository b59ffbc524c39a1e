/*
 * Binds a PhotoWallBean's mediaList to culture_item_photolist cells, keeping an ImageHolder in
 * each cell's tag so its ImageView is reused. setData replaces the bean and redraws. A tap packs
 * the media list and the tapped index into a CategoryInfo for the image reader.
 */
package com.bratevel.common.company;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratevel.common.bean.CategoryInfo;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.PhotoWallBean;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppState;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * The photos of one album. A tap opens the image reader at that photo.
 */
final class PhotoWallAdapter extends BaseAdapter {
	final CulturePhotoListFragment fragment;
	/**
	 * Null until setData; getCount then returns 0.
	 */
	private PhotoWallBean data;

	PhotoWallAdapter(CulturePhotoListFragment fragment) {
		this.fragment = fragment;
	}

	public final void setData(PhotoWallBean data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return data != null && data.mediaList != null ? data.mediaList.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return data.mediaList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		ImageHolder holder;
		if (convertView == null) {
			convertView = fragment.inflater.inflate(R.layout.culture_item_photolist, null);
			holder = new ImageHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.culture_item_photolist_iv);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		ListItemSubMediaBean image = (ListItemSubMediaBean) data.mediaList.get(position);
		// Cells show each image's full url, loaded with the secondary default image while it
		// arrives.
		ImageLoaderFacade.displayImageWithSecondaryDefault(holder.imageView, image.url);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reader takes the album and the tapped index from shared state.
				CategoryInfo info = new CategoryInfo();
				info.title = "";
				// position is captured per bind, e.g. tapping the third cell sets index 2.
				info.index = position;
				// The list reference itself is stored, not a copy.
				info.mediaList = data.mediaList;
				AppState.currentMagazine = info;
				ActivityNavigator.openImageRead(fragment.act, false, true);
			}
		});
		return convertView;
	}
}
