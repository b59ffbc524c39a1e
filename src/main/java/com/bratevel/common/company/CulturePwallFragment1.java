/*
 * Shows a photo wall of albums in a grid. PwallLoadTask loads the albums and PhotoAlbumAdapter
 * displays them. A chosen album is passed through openAlbum to the host listener, and textColor
 * follows the day or night setting each time the theme changes.
 */
package com.bratevel.common.company;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.reader.fragment.BaseNewSwipeFragment;
import com.bratevel.common.reader.fragment.callback.BookCallback;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.view.GridViewWithHeaderAndFooter;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 照片墙 P-Wall
 * 
 */
public class CulturePwallFragment1 extends BaseNewSwipeFragment {

	/**
	 * A single load task, cancelled both when a new load starts and when the view is destroyed.
	 */
	private AsyncTask		task;

	private GridViewWithHeaderAndFooter gridView;
	PhotoAlbumAdapter		adapter;
	DataRepository			dataHelper;									// 缓存工具

	LayoutInflater			inflater;

	// 颜色
	int						textColor	= 0;												// 普通文字颜色

	private void updateTextColor(Context context) {// 更新文字颜色
		if (AppPrefs.isReadModel(context)) {
			textColor = context.getResources().getColor(R.color.read_night_dark_color);
		} else {
			textColor = context.getResources().getColor(R.color.grey_dark_color);
		}
	}

	/**
	 * The host listener must implement BookCallback, or this cast throws.
	 */
	void openAlbum(MagazineBean bean) {// 交给监听打开专辑
		if (callback != null) {
			((BookCallback) callback).onBookSelected(bean);
		}
	}

	@SuppressWarnings("unchecked")
	void loadData(boolean returnCached) {
		// Cancels the previous load so only one PwallLoadTask runs at a time.
		if (task != null) task.cancel(true);
		task = null;
		task = new PwallLoadTask(this, returnCached);
		task.execute(new Void[0]);
	}

	@Override
	public final View getView(LayoutInflater inflater) {
		this.inflater = inflater;
		return inflater.inflate(R.layout.culture_fragment_pwall, null);
	}

	@Override
	public final void initView() { // 初始化
		String title = getResources().getString(R.string.title_culture_pwall);
		Bundle bundle = getArguments();
		if (bundle != null) {// 有参数
			title = bundle.getString("title");
			target = bundle.getInt("target");
		}
		applyTopBar(title);
		// Unlike the list fragments, the repository is fetched here rather than in onCreate,
		// before the first load is started.
		dataHelper = DataRepository.getInstance(activity);
		gridView = (GridViewWithHeaderAndFooter) findView(R.id.cultrue_pwall_gridview);
		adapter = new PhotoAlbumAdapter(this);
		TextView textView = new TextView(activity);
		textView.setText("\n"); //为实现专辑图片距离标题栏有空隙
		gridView.addHeaderView(textView);
		gridView.setAdapter(adapter);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		// Transparent selector, so tapped albums show no highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The colour is set before the first load, so the adapter has it when rows are first
		// drawn.
		updateTextColor(activity);
		// The first load asks for a cached result; no other load is started in the code shown.
		loadData(true);
	}

	@Override
	public final void initData() {

	}

	@Override
	public void onDestroyView() {
		// The task is cancelled before super.onDestroyView so it does not outlive the grid it
		// fills.
		if (task != null) task.cancel(true);
		task = null;
		super.onDestroyView();
	}

	@Override
	public final void refreshTheme() {// 夜间模式切换
		updateTextColor(activity);
		// The title is reset to the default string, not the "title" argument used in initView.
		applyTopBar(getResources().getString(R.string.title_culture_pwall));
		adapter.notifyDataSetChanged();
		if (callback != null) {
			callback.onDetach();
		}
	}

}
