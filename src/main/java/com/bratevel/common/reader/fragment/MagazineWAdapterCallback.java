package com.bratevel.common.reader.fragment;

import com.bratevel.common.view.Refreshable;

final class MagazineWAdapterCallback implements Refreshable
{
	final MagazineWAdapter adapter;

	MagazineWAdapterCallback(MagazineWAdapter magazineWAdapter)
	{
		this.adapter = magazineWAdapter;
	}
	@Override
	public final void refresh()
	{
		// An item refresh reloads with false. It is skipped while listView is null.
		if (this.adapter.fragment.listView!= null)
			this.adapter.fragment.onRefresh(this.adapter.fragment.listView);
	}
}
