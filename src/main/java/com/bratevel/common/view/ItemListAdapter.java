/*
 * List adapter for magazine entries shown as a title and a cover, using the two-view item layout.
 * Rows are recycled through ItemHolder tags. Each bind attaches an ItemClickListener that reports
 * the item back to the owning MyMagItemView.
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

final class ItemListAdapter extends BaseAdapter {
	final MyMagItemView owner;
	private List items;

	public ItemListAdapter(MyMagItemView owner) {
		this.owner = owner;
	}

	public void setItems(List data) {
		this.items = data;
		ItemListAdapter.this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so nothing shows until setItems is called.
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

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		ItemHolder mHolder = null;
		if (null == convertView) {
			// A new row is inflated only when there is no recycled view, and it has no parent, so
			// the root's layout_ attributes are dropped.
			convertView = LayoutInflater.from(owner.getContext()).inflate(
					R.layout.list_fragment_twoview_item, null);
			mHolder = new ItemHolder();
			mHolder.title = (TextView) convertView
					.findViewById(R.id.list_fg_twoview_item_title_tv);
			mHolder.cover = (ImageView) convertView
					.findViewById(R.id.list_fg_twoview_item_pic_iv);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ItemHolder) convertView.getTag();
		}
		MagazineInfo item = getItemAt(pos);
		mHolder.title.setText(item.title);
		ImageLoaderFacade.displayImageWithSecondaryDefault(mHolder.cover, item.coverUrl);
		// A fresh listener on each bind keeps a recycled row tied to its current item.
		convertView.setOnClickListener(new ItemClickListener(this, item));
		return convertView;
	}

}
