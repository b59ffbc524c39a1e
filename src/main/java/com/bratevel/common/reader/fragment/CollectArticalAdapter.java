/*
 * Binds the favourite-article list of CollectArticalFragment into item_msg_list rows and reuses
 * each row's MyMsgViewHolder. The adapter holds the same list object that setData receives, so
 * removeItem changes that list in place. Each bind attaches a new CollectArticalItemListener that
 * carries the row's article and position.
 */
package com.bratevel.common.reader.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

/**
 * 收藏的文章：标题和时间；读过的文章标题用 fragment.textColor。A tap opens the reader at the row,
 * a long press asks to remove the favourite.
 */
final class CollectArticalAdapter extends BaseAdapter {

	final CollectArticalFragment fragment;
	/**
	 * Null until setData is called, and getCount reports 0 until then.
	 */
	private List items;

	CollectArticalAdapter(CollectArticalFragment fragment) {
		this.fragment = fragment;
	}

	public final void setData(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * The position is an index into the list passed to setData, and the element is removed from
	 * that same list object.
	 */
	public final void removeItem(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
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
		MyMsgViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_msg_list, null);
			holder = new MyMsgViewHolder();
			holder.titleView = (MyNormalTextView) convertView.findViewById(R.id.item_msg_tv_title);
			holder.subtitleView = (MyNormalTextView) convertView.findViewById(R.id.item_msg_tv_time);
			// This tip view is hidden only when a row is first inflated, and reused rows keep it
			// hidden.
			convertView.findViewById(R.id.ft_person_center_layou_circle_tip_user).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (MyMsgViewHolder) convertView.getTag();
		}
		ArticleBean2 article = (ArticleBean2) items.get(position);
		holder.titleView.setText(article.title);
		holder.subtitleView.setText(article.time);
		// Articles whose id is a key of fragment.favorites get fragment.textColor, and all others
		// get the grey that matches nightMode. The else branch is needed because a recycled row
		// would otherwise keep the colour of the article it showed before.
		if (fragment.favorites != null && fragment.favorites.containsKey(article.id)) {
			holder.titleView.setTextColor(fragment.textColor);
		} else {
			holder.titleView.setTextColor(fragment.getResources().getColor(
					fragment.nightMode ? R.color.grey_light_color : R.color.grey_dark_color));
		}
		// A new listener is made on each bind, so a recycled row acts on its current article and
		// position rather than on the one it showed earlier.
		CollectArticalItemListener listener = new CollectArticalItemListener(this, article, position);
		convertView.setOnClickListener(listener);
		convertView.setOnLongClickListener(listener);
		return convertView;
	}
}
