/*
 * List adapter that shows MagazineFragment1's books, one MyMagItemView row per BookBean in items.
 * Rows are recycled through a MagazineViewHolder stored in each view's tag, and every bind passes
 * the fragment's tagSelectListener.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratevel.common.bean.BookBean;
import com.bratevel.common.bean.IssueInfo;
import com.bratevel.common.view.MyMagItemView;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

final class MagazineAdapter extends BaseAdapter{
	public IssueInfo bean;
	public List<BookBean> items;
	final MagazineFragment1 fragment;

	MagazineAdapter(MagazineFragment1 fragment) {
		this.fragment = fragment;
	}

	private BookBean getItemBean(int paramInt)
	{
		return (BookBean)items.get(paramInt);
	}

	@Override
	public final int getCount()
	{
		// A null items list counts as empty, so the list never asks getItem for a row.
		if (this.items == null)
			return 0;
		return this.items.size();
	}

	@Override
	public final Object getItem(int paramInt)
	{
		return getItemBean(paramInt);
	}

	@Override
	public final long getItemId(int paramInt)
	{
		// Every row reports id 0, so row ids cannot tell items apart.
		return 0L;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup viewGroup)
	{
		MagazineViewHolder viewHolder;
		if (paramView == null)
		{
			// The row is inflated without a parent, and the holder is saved in the tag so a
			// recycled view skips findViewById.
			paramView = this.fragment.act.getLayoutInflater().inflate(R.layout.list_fragment_magzine_item, null);
			viewHolder = new MagazineViewHolder();
			viewHolder.itemView = ((MyMagItemView)paramView.findViewById(R.id.list_frist_root_linearlayout));
			paramView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (MagazineViewHolder)paramView.getTag();
		}
		BookBean localBookBean1 = getItemBean(paramInt);
		// A recycled row is rebound on every call, which overwrites whatever book it showed
		// before.
		viewHolder.itemView.bind(localBookBean1, paramInt, this.fragment.tagSelectListener);
		return paramView;
	}
}
