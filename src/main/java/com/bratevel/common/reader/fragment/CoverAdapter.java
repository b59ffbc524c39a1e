package com.bratevel.common.reader.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.bean.MagazineInfo;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Cover row of the detail page: mode 0 lists related magazines ("猜你喜欢"), mode 1 the other
 * issues of this one ("往期"). A tap loads the picked issue into this page; an issue of the same
 * magazine keeps the other-issues row.
 */
final class CoverAdapter extends BaseAdapter {
	final MagzineDetailFragment fragment;
	final int mode;
	private final List items = new ArrayList();

	CoverAdapter(MagzineDetailFragment fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	public final void setItems(List items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ListItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.act).inflate(R.layout.list_fragment_twoview_item, null);
			holder = new ListItemHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.list_fg_twoview_item_title_tv);
			holder.picView = (ImageView) convertView.findViewById(R.id.list_fg_twoview_item_pic_iv);
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder) convertView.getTag();
		}
		final MagazineInfo info = (MagazineInfo) items.get(position);
		holder.titleView.setText(info.title);
		ImageLoaderFacade.displayImageWithSecondaryDefault(holder.picView, info.coverUrl);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.scrollView.scrollTo(0, 0);
				fragment.magId = info.magazineId;
				fragment.loadMagazine(info.magazineId, fragment.userKey, mode);
			}
		});
		return convertView;
	}
}
