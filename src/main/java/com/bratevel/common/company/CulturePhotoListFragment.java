/*
 * Shows the photos of a single photo-wall entry in a grid. The entry comes from the "bean"
 * argument when arguments exist, and from setBean otherwise.
 */
package com.bratevel.common.company;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevel.common.bean.PhotoWallBean;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.view.GridViewWithHeaderAndFooter;
import com.bratevel.mobileforzhydnew.reader.R;

public class CulturePhotoListFragment extends BaseNewFragment {

	private GridViewWithHeaderAndFooter gridView;
	private PhotoWallAdapter adapter;
	LayoutInflater inflater;
	private PhotoWallBean bean;

	/**
	 * Takes effect only if called before getView, which hands the bean to the adapter; an
	 * arguments Bundle replaces it.
	 */
	public final void setBean(PhotoWallBean bean) {
		this.bean = bean;
	}

	@Override
	public void changeNight() {
		if(iset!=null){
			iset.onDetach();
		}
		// The title goes back to the default string, even when the bean's title was shown.
		setTopbarTitle(getResources().getString(R.string.title_culture_pwall));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View getView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.culture_fragment_pwall, null);
		String tit = getResources().getString(R.string.title_culture_pwall);
		Bundle arg = this.getArguments();
		if (arg != null) {
			bean = (PhotoWallBean) arg.getSerializable("bean");
			tit = bean.title;
		}
		setTopbarTitle(tit);
		gridView = (GridViewWithHeaderAndFooter) rootView.findViewById(R.id.cultrue_pwall_gridview);
		adapter = new PhotoWallAdapter(this);
		// A text footer holding one newline leaves blank space under the last grid row.
		TextView footer = new TextView(act);
		footer.setText("\n");
		gridView.addFooterView(footer);
		adapter.setData(bean);
		gridView.setAdapter(adapter);
		gridView.setStretchMode(GridViewWithHeaderAndFooter.STRETCH_COLUMN_WIDTH);
		// A transparent selector hides the pressed highlight on grid cells.
		gridView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		this.inflater = inflater;
		return rootView;
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}
}
