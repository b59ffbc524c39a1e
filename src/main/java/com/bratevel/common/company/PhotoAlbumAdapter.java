/*
 * Binds photo albums from the fragment's page data into rows showing a title, a photo count and a
 * cover image; tapping a row asks the fragment to open that album. setData replaces the data and
 * redraws the list, while getItem and getItemId return no real data.
 */
package com.bratevel.common.company;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratevel.common.bean.ArticleSummaryBean;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

final class PhotoAlbumAdapter extends BaseAdapter {

	final CulturePwallFragment1 fragment;
	private ArticleSummaryBean pageData;

	PhotoAlbumAdapter(CulturePwallFragment1 culturepwallfragment1) {
		fragment = culturepwallfragment1;
	}

	public final void setData(ArticleSummaryBean articlesummarybean) {
		pageData = articlesummarybean;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null bean or null item list counts as zero rows.
		if (pageData != null && pageData.items != null)
			return pageData.items.size();
		else
			return 0;
	}

	@Override
	public final Object getItem(int i) {
		return null;
	}

	@Override
	public final long getItemId(int i) {
		return 0L;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		PhotoAlbumViewHolder photoalbumviewholder;
		// A recycled row keeps its holder in its tag, so the view lookups run once per inflated
		// row.
		if (view == null) {
			view = fragment.inflater.inflate (R.layout.culture_item_photoalbum,
					null);
			photoalbumviewholder = new PhotoAlbumViewHolder();
			photoalbumviewholder.titleView = (MyNormalTextView) view
					.findViewById(R.id.culture_item_photoalbum_tv_title);
			photoalbumviewholder.countView = (MyNormalTextView) view
					.findViewById(R.id.culture_item_photoalbum_tv_count);
			photoalbumviewholder.picView = (ImageView) view
					.findViewById(R.id.culture_item_photoalbum_iv);
			view.setTag(photoalbumviewholder);
		} else {
			photoalbumviewholder = (PhotoAlbumViewHolder) view.getTag();
		}
		MagazineBean magazinebean = (MagazineBean) pageData.items.get(i);
		photoalbumviewholder.titleView.setText(magazinebean.title);
		photoalbumviewholder.titleView.setTextColor(fragment.textColor);
		// The count text is the album's media list size followed by a fixed suffix; an album with
		// 12 media items shows "12" and the suffix.
		photoalbumviewholder.countView.setText((new StringBuilder()).append(
				magazinebean.mediaList.size()).append(" \u5f20").toString());
		// The cover is the first media item's url, so every album bound here needs at least one
		// media item.
		ImageLoaderFacade.displayImageWithSecondaryDefault(
				photoalbumviewholder.picView,
				((ListItemSubMediaBean) magazinebean.mediaList.get(0)).url);
		// A new listener is set on each bind so a recycled row opens the album it now shows.
		view.setOnClickListener(new PhotoAlbumClickListener(this, magazinebean));
		return view;
	}
}
