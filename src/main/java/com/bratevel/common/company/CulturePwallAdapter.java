package com.bratevel.common.company;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.bean.PhotoWallBean;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 照片墙：one cell per album with its cover, title and photo count. A tap opens the album's photo
 * list.
 */
final class CulturePwallAdapter extends BaseAdapter {
	final CulturePwallFragment fragment;
	private ArticleSummaryBean pageData;

	CulturePwallAdapter(CulturePwallFragment fragment) {
		this.fragment = fragment;
	}

	public final void setData(ArticleSummaryBean pageData) {
		this.pageData = pageData;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return pageData != null && pageData.items != null ? pageData.items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return pageData.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PhotoAlbumViewHolder holder;
		if (convertView == null) {
			convertView = fragment.inflater.inflate(R.layout.culture_item_photoalbum, null);
			holder = new PhotoAlbumViewHolder();
			holder.titleView = (MyNormalTextView) convertView.findViewById(R.id.culture_item_photoalbum_tv_title);
			holder.countView = (MyNormalTextView) convertView.findViewById(R.id.culture_item_photoalbum_tv_count);
			holder.picView = (ImageView) convertView.findViewById(R.id.culture_item_photoalbum_iv);
			convertView.setTag(holder);
		} else {
			holder = (PhotoAlbumViewHolder) convertView.getTag();
		}
		final MagazineBean album = (MagazineBean) pageData.items.get(position);
		holder.titleView.setText(album.title);
		holder.titleView.setTextColor(fragment.textColor);
		int count = album.mediaList == null ? 0 : album.mediaList.size();
		holder.countView.setText(count + " \u5f20");
		if (count > 0) {
			ImageLoaderFacade.displayImageWithSecondaryDefault(holder.picView,
					((ListItemSubMediaBean) album.mediaList.get(0)).url);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PhotoWallBean bean = new PhotoWallBean();
				bean.title = album.title;
				bean.mediaList = album.mediaList;
				fragment.showPhotoList(bean);
			}
		});
		return convertView;
	}
}
