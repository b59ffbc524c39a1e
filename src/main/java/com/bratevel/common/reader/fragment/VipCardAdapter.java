/*
 * Lists the buy records of VIP card products. Each row is inflated once, and its four text views
 * are cached in a ProductRecordViewHolder stored as the row's tag. The row is then filled from the
 * ColumnDetailBean at that position.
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

final class VipCardAdapter extends BaseAdapter {

   final VipCardProductFragment fragment;
   private List records;

   VipCardAdapter(VipCardProductFragment fragment) {
      this.fragment = fragment;
   }

   public final int getCount() {
      // A null record list counts as empty, so the list shows no rows instead of failing.
      return this.records == null?0:this.records.size();
   }

   public final Object getItem(int position) {
      return null;
   }

   public final long getItemId(int position) {
      return 0L;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      ProductRecordViewHolder holder;
      if(convertView == null) {
         // The layout is inflated with no parent, so its root layout params are not applied from a
         // parent; the holder is built only for a new row.
         convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.item_vip_product_record_list, (ViewGroup)null);
         holder = new ProductRecordViewHolder();
         holder.titleView = (MyNormalTextView)convertView.findViewById(R.id.item_buy_record_tv_title);
         holder.timeView = (MyNormalTextView)convertView.findViewById(R.id.item_buy_record_tv_time);
         holder.amountView = (MyNormalTextView)convertView.findViewById(R.id.item_buy_record_tv_amount);
         holder.statusView = (MyNormalTextView)convertView.findViewById(R.id.item_buy_record_tv_status);
         convertView.setTag(holder);
      } else {
         // A recycled row reuses the holder saved when it was first inflated.
         holder = (ProductRecordViewHolder)convertView.getTag();
      }

      // The records must be ColumnDetailBean objects; any other type fails on this cast.
      ColumnDetailBean record = (ColumnDetailBean)records.get(position);
      holder.titleView.setText(record.title);
      holder.timeView.setText(record.time);
      // The amount follows the currency sign, so an amount of 30 shows as ￥30.
      holder.amountView.setText("￥" + record.amount);
      // Only status 1 shows the success text; 0, 2 or any other value shows the failure text.
      if(record.status == 1) {
         holder.statusView.setText("成功");
      } else {
         holder.statusView.setText("失败");
      }

      return convertView;
   }
}
