/*
 * Binds MyMsgFragment's message list. setData swaps in a list and remove drops a row after a
 * delete. getView reuses row views through a MyMsgViewHolder kept as the view tag. Read state
 * comes from fragment.readMap, keyed by message id, and colours follow fragment.isNight. Taps go
 * to openMsgDetail and long presses to showDeleteDialog, each with the row position.
 */
package com.bratevel.common.reader.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.CircleCountTextView;

import java.util.List;

/**
 * 消息列表：标题和时间；读过的消息用 readedColor，未读的带红点。A tap opens the message, a long
 * press asks to delete it.
 */
final class MsgAdapter extends BaseAdapter {
	final MyMsgFragment fragment;
	/**
	 * Null until setData runs. getCount treats null as empty, but getItem and remove need a list.
	 */
	private List items;

	MsgAdapter(MyMsgFragment fragment) {
		this.fragment = fragment;
	}

	public final void setData(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public final void remove(int position) {
		// List.remove(int) is chosen because position is an int, so the row at that index goes
		// rather than an equal element.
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
		// The position is the id, so ids shift when a row is removed.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		MyMsgViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the row root's layout params from the XML are not
			// applied.
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_msg_list, null);
			holder = new MyMsgViewHolder();
			holder.lineView = convertView.findViewById(R.id.list_info_item_line_bottom);
			holder.titleView = (MyNormalTextView) convertView.findViewById(R.id.item_msg_tv_title);
			holder.subtitleView = (MyNormalTextView) convertView.findViewById(R.id.item_msg_tv_time);
			holder.countView = (CircleCountTextView) convertView.findViewById(R.id.ft_person_center_layou_circle_tip_user);
			// The divider colour is set only when a row view is first built. A reused view keeps
			// its earlier colour, so a change of isNight shows only on newly built rows.
			holder.lineView.setBackgroundColor(fragment.getResources().getColor(
					fragment.isNight ? R.color.read_nigh_line : R.color.read_day_line));
			convertView.setTag(holder);
		} else {
			holder = (MyMsgViewHolder) convertView.getTag();
		}
		// Every list entry must be an ArticleBean2, or this cast throws.
		final ArticleBean2 msg = (ArticleBean2) items.get(position);
		holder.titleView.setText(msg.title);
		holder.subtitleView.setText(msg.time);
		// A null readMap counts every message as unread.
		if (fragment.readMap != null && fragment.readMap.containsKey(msg.id)) {
			holder.countView.showDot(false);
			holder.titleView.setTextColor(fragment.readedColor);
			holder.subtitleView.setTextColor(fragment.readedColor);
		} else {
			holder.countView.showDot(true);
			// Unread rows get the grey for the current mode on every bind, which replaces any
			// readedColor left on a reused view.
			int color = fragment.getResources().getColor(
					fragment.isNight ? R.color.grey_normal_color : R.color.grey_dark_color);
			holder.titleView.setTextColor(color);
			holder.subtitleView.setTextColor(color);
		}
		// Both listeners are set on every bind, so a reused view acts on this position and message
		// rather than the previous row's.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.openMsgDetail(position);
			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				MyMsgFragment.showDeleteDialog(fragment, msg.id, position);
				// Returning true consumes the long press, so the tap listener does not also fire.
				return true;
			}
		});
		return convertView;
	}
}
