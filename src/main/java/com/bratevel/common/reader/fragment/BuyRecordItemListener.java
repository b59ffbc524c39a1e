/*
 * Holds one bound record and its row position. A new instance is created on every getView.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

import com.bratevel.common.bean.ColumnDetailBean;
import com.bratevel.common.util.ActivityNavigator;

/**
 * Row actions of the purchase records: tap buys a failed order again, long press asks to delete.
 */
final class BuyRecordItemListener implements View.OnClickListener, View.OnLongClickListener {
	final BuyRecordAdapter adapter;
	final ColumnDetailBean record;
	final int position;

	BuyRecordItemListener(BuyRecordAdapter adapter, ColumnDetailBean record, int position) {
		this.adapter = adapter;
		this.record = record;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Only orders whose status is not 1 can be bought again. A tap on a successful order does
		// nothing.
		if (record.status != 1) {
			ActivityNavigator.openBuy(adapter.fragment.getActivity(), null, 1, record.id);
		}
	}

	@Override
	public final boolean onLongClick(View v) {
		BuyRecordFragment.confirmDelete(adapter.fragment, record.id, position);
		// Returning true consumes the long press, so no click follows it and no rebuy starts.
		return true;
	}
}
