/*
 * Adapter for recommended magazines that gives each row one of two looks. A tagged item shows the
 * tag name on one line with no padding, plus a visible recommend label that reports the tag. An
 * untagged item shows its title over two lines with 30 px bottom padding and hides the label. Both
 * looks load the cover and attach a row click that reports the magazine.
 */
package com.bratevel.common.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.bean.MagazineInfo;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

final class RecommendAdapter extends BaseAdapter {
	private List items;
	final MyMagItemView_w owner;

	public RecommendAdapter(MyMagItemView_w owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	private MagazineInfo getItemAt(int pos) {
		// Throws ClassCastException if the list holds anything other than MagazineInfo.
		return (MagazineInfo) items.get(pos);
	}

	@Override
	public Object getItem(int pos) {
		return getItemAt(pos);
	}

	public void setItems(List data) {
		this.items = data;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		RecommendHolder mHolder = null;
		if (null == convertView) {
			// Shares the two-view layout with ItemListAdapter; the recommend label is found in
			// that same layout.
			convertView = LayoutInflater.from(owner.getContext()).inflate(
					R.layout.list_fragment_twoview_item, null);
			mHolder = new RecommendHolder();
			mHolder.title = (TextView) convertView
					.findViewById(R.id.list_fg_twoview_item_title_tv);
			mHolder.recommend = (TextView) convertView
					.findViewById(R.id.item_recommend_tv);
			mHolder.cover = (ImageView) convertView
					.findViewById(R.id.list_fg_twoview_item_pic_iv);
			convertView.setTag(mHolder);
		} else {
			mHolder = (RecommendHolder) convertView.getTag();
		}
		MagazineInfo item = getItemAt(pos);
		// Both branches set lines, padding, visibility and the label listener because holders are
		// reused. A row that last showed a tag must be fully reset when it is rebound to an
		// untagged item, and the reverse.
		if (item.tag != null) {
			mHolder.title.setText(item.tag.name);
			mHolder.title.setLines(1);
			mHolder.title.setPadding(0, 0, 0, 0);
			mHolder.recommend.setVisibility(View.VISIBLE);
			mHolder.recommend.setOnClickListener(new RecommendTagClickListener(
					this, item));
		} else {
			mHolder.title.setLines(2);
			mHolder.title.setText(item.title);
			// Padding is in pixels: 30 px below the two-line title.
			mHolder.title.setPadding(0, 0, 0, 30);
			mHolder.recommend.setVisibility(View.GONE);
			// Clearing the listener stops a hidden, recycled label from still reporting an old
			// tag.
			mHolder.recommend.setOnClickListener(null);
		}
		ImageLoaderFacade
				.displayImageWithSecondaryDefault(mHolder.cover, item.coverUrl);
		convertView.setOnClickListener(new RecommendItemClickListener(this,
				item));
		return convertView;
	}

}
