/*
 * Shows the photos of one album in a grid. The album arrives as a MagazineBean in the "bean"
 * argument and is handed to PhotoListAdapter as a whole, and its title replaces the default
 * top-bar title.
 */
package com.bratevel.common.company;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.reader.fragment.BaseNewSwipeFragment;
import com.bratevel.common.view.GridViewWithHeaderAndFooter;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 专辑图片列表
 * 
 */
public class CulturePhotoListFragment1 extends BaseNewSwipeFragment {

	LayoutInflater	inflater;
	private MagazineBean bean; // 专辑信息
	private String title;					// 标题 专辑标题
	private GridViewWithHeaderAndFooter gridView;
	private PhotoListAdapter adapter;

	@Override
	public final View getView(LayoutInflater inflater) {
		this.inflater = inflater;
		return inflater.inflate(R.layout.culture_fragment_pwall, null);
	}

	@Override
	public final void initView() { // 初始化
		title = getResources().getString(R.string.title_culture_pwall);
		Bundle bundle = getArguments();
		if (bundle != null) {// 有参数
			// When arguments are present they must carry the album under "bean"; otherwise
			// bean.title on the next line fails. Without arguments, bean stays null and is passed
			// to the adapter as null.
			bean = (MagazineBean) bundle.getSerializable("bean");
			title = bean.title;
		}
		applyTopBar(title);
		gridView = (GridViewWithHeaderAndFooter) findView(R.id.cultrue_pwall_gridview);
		adapter = new PhotoListAdapter(this);
		TextView textView = new TextView(activity);
		textView.setText("\n"); //为实现专辑图片距离标题栏有空隙
		gridView.addHeaderView(textView);
		adapter.setData(bean);
		gridView.setAdapter(adapter);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		// A colour of 0 is fully transparent, so tapped cells show no selector highlight.
		gridView.setSelector(new ColorDrawable(0));
	}

	@Override
	public final void initData() {

	}

	@Override
	public final void refreshTheme() {// 夜间模式切换，只更新标题栏
		// Only the top bar is redrawn, using the title kept from initView; the grid is not
		// refreshed here.
		if (callback != null) {
			callback.onDetach();
		}
		applyTopBar(this.title);
	}

}
