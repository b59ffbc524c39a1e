/*
 * Binds purchase records to rows showing title, time, amount and success state, and gives each row
 * a listener for rebuying or deleting. The fragment fills the list with setData and calls
 * removeItem after a deletion, and both refresh the view.
 */
package com.bratevel.common.reader.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratevel.common.bean.ColumnDetailBean;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

/**
 * 购买记录列表。A tap on an order that did not succeed buys it again; a long press deletes the
 * record after a confirmation.
 */
final class BuyRecordAdapter extends BaseAdapter {

	final BuyRecordFragment fragment;
	/**
	 * Raw list of ColumnDetailBean. It is null until setData is called, and getCount treats that
	 * as an empty list.
	 */
	private List records;

	BuyRecordAdapter(BuyRecordFragment fragment) {
		this.fragment = fragment;
	}

	public final void setData(List records) {
		this.records = records;
		notifyDataSetChanged();
	}

	public final void removeItem(int position) {
		// An out-of-range position is ignored rather than thrown. For example, position 3 on a
		// two-item list leaves the list unchanged.
		if (records != null && position >= 0 && position < records.size()) {
			records.remove(position);
			notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public final Object getItem(int position) {
		// This assumes a non-null list. The list view only asks for positions below getCount.
		return records.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ProductRecordViewHolder holder;
		// Rows are recycled: a new row gets a holder stored in its tag, and a reused row takes its
		// holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_vip_product_record_list, null);
			holder = new ProductRecordViewHolder();
			holder.titleView = (MyNormalTextView) convertView.findViewById(R.id.item_buy_record_tv_title);
			holder.timeView = (MyNormalTextView) convertView.findViewById(R.id.item_buy_record_tv_time);
			holder.amountView = (MyNormalTextView) convertView.findViewById(R.id.item_buy_record_tv_amount);
			holder.statusView = (MyNormalTextView) convertView.findViewById(R.id.item_buy_record_tv_status);
			convertView.setTag(holder);
		} else {
			holder = (ProductRecordViewHolder) convertView.getTag();
		}
		ColumnDetailBean record = (ColumnDetailBean) records.get(position);
		holder.titleView.setText(record.title);
		holder.timeView.setText(record.time);
		holder.amountView.setText("￥" + record.amount);
		// Only status 1 shows 成功. Every other value, including 0, shows 失败.
		holder.statusView.setText(record.status == 1 ? "成功" : "失败");
		// Listeners are set on every bind so a recycled row acts on its current record.
		BuyRecordItemListener listener = new BuyRecordItemListener(this, record, position);
		convertView.setOnClickListener(listener);
		convertView.setOnLongClickListener(listener);
		return convertView;
	}
}
