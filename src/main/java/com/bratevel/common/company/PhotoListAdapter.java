/*
 * Shows each entry of a MagazineBean's mediaList as an image row for CulturePhotoListFragment1.
 * Each row loads its entry's url and passes its position to MediaItemClickListener on click.
 * setData replaces the bean and redraws, and a null bean or mediaList gives zero rows.
 */
package com.bratevel.common.company;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

final class PhotoListAdapter extends BaseAdapter {
	final CulturePhotoListFragment1 fragment;
	MagazineBean data;

	PhotoListAdapter(CulturePhotoListFragment1 fragment) {
		this.fragment = fragment;
	}

	public final void setData(MagazineBean data) {
		this.data = data;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return data != null && data.mediaList != null ? data.mediaList
				.size() : 0;
	}

	@Override
	public final Object getItem(int arg0) {
		return null;
	}

	@Override
	public final long getItemId(int arg0) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder;
		// Only new rows inflate the layout and look up the image view. Recycled rows get their
		// ImageHolder from the tag.
		if (convertView == null) {
			convertView = fragment.inflater.inflate(
					R.layout.culture_item_photolist, null);

			holder = new ImageHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.culture_item_photolist_iv);

			convertView.setTag(holder);
		} else
			holder = (ImageHolder) convertView.getTag();

		// The image is reloaded on every bind so a recycled row shows the url for its new
		// position.
		ListItemSubMediaBean imageinfo = (ListItemSubMediaBean) data.mediaList.get(position);
		ImageLoaderFacade.displayImageWithSecondaryDefault(holder.imageView,
				imageinfo.url);
		// A fresh listener per bind ties the click to this row's current position.
		convertView.setOnClickListener(new MediaItemClickListener(this,
				position));

		return convertView;
	}
}
