/*
 * Adapter for the message list, where each row shows an ArticleBean2's title and time. A row has a
 * dot and normal colours while its id is missing from the fragment's readStates, and readedColor
 * once the id is present. Day or night colours follow the fragment's nightMode2, taps open the
 * detail, and long presses ask to delete, both by row position.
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
 * 消息列表适配器
 */
final class MsgListAdapter extends BaseAdapter {

	private List items;

	final MyMsgFragment1 fragment;

	MsgListAdapter(MyMsgFragment1 myMsgFragment1) {
		fragment = myMsgFragment1;
	}

	/**
	 * Positions held by row listeners shift after a removal; the rebind from notifyDataSetChanged
	 * gives each visible row a listener with its new position.
	 */
	public void removeItem(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}
	
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list can be shown before setItems.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyMsgViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_msg_list, null);
			vh = new MyMsgViewHolder();
			vh.lineView = convertView.findViewById(R.id.list_info_item_line_bottom);
			vh.titleView = (MyNormalTextView) convertView.findViewById(R.id.item_msg_tv_title);
			vh.subtitleView = (MyNormalTextView) convertView.findViewById(R.id.item_msg_tv_time);
			vh.countView = (CircleCountTextView) convertView.findViewById(R.id.ft_person_center_layou_circle_tip_user);
			// Divider colour is set only when a row is inflated, so a later change to nightMode2
			// does not reach recycled rows.
			if(fragment.nightMode2){
				vh.lineView.setBackgroundColor(fragment.getResources().getColor(R.color.read_nigh_line));
			}else {
				vh.lineView.setBackgroundColor(fragment.getResources().getColor(R.color.read_day_line));
			}
			convertView.setTag(vh);
		} else {
			vh = (MyMsgViewHolder) convertView.getTag();
		}
		ArticleBean2 msg = (ArticleBean2) items.get(position);
		vh.titleView.setText(msg.title);
		vh.subtitleView.setText(msg.time);
		// Both branches set the text colours on every bind, so a recycled row never keeps the read
		// or unread colours of its previous message.
		if (fragment.readStates.containsKey(msg.id)) {
			vh.countView.showDot(false);
			vh.titleView.setTextColor(fragment.readedColor);
			vh.subtitleView.setTextColor(fragment.readedColor);
		} else {
			vh.countView.showDot(true);
			if(fragment.nightMode2){
				vh.titleView.setTextColor(fragment.getResources().getColor(R.color.grey_normal_color));
				vh.subtitleView.setTextColor(fragment.getResources().getColor(R.color.grey_normal_color));
			}else {
				vh.titleView.setTextColor(fragment.getResources().getColor(R.color.grey_dark_color));
				vh.subtitleView.setTextColor(fragment.getResources().getColor(R.color.grey_dark_color));
			}
		}
		convertView.setOnClickListener(new MsgItemClickListener(this, position));
		convertView.setOnLongClickListener(new MsgItemLongClickListener(this, msg, position));
		return convertView;
	}

}
