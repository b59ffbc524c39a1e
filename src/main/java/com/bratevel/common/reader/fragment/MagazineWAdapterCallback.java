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
		// An item refresh reloads with false. It is skipped while listController is null.
		if (this.adapter.fragment.listController!= null)
			this.adapter.fragment.listController.reload(false);
	}
}
