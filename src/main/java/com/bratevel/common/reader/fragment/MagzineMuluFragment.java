/*
 * Shows one magazine's table of contents in a ListView and opens the reader at a chosen entry.
 * onActivityCreated finds the views, loads the DataLoader and read map, and applies day or night
 * colors. It then takes brandId, magId, magName and haveReadRight from the arguments and posts
 * MuluDelayedTask after 360 ms. startLoadTask keeps at most one MuluLoadTask alive by cancelling
 * the previous one before it starts a new one. openMagazine passes the item list through the
 * static ReaderState.items field, not through the Intent.
 */
package com.bratevel.common.reader.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bratevel.common.bean.MagazineBean2;
import com.bratevel.common.log.Logger;
import com.bratevel.common.manager.AccountManager;
import com.bratevel.common.util.DataLoader;
import com.bratevel.common.util.EmailRecoveryHelper;
import com.bratevel.common.util.ReaderState;
import com.bratevel.common.util.ThemeUtil;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;
import java.util.Map;

public class MagzineMuluFragment extends BaseNewFragment {
	private View rootView;
	ListView listView;
	MagazineBean2 magazine;
	AsyncTask loadTask;
	private String brandId;
	private String magName;
	String magId;
	MuluAdapter adapter;
	List list;
	AccountManager accountManager;
	DataLoader dataLoader;
	Map readMap;
	boolean haveReadRight;
	private View controlLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_magzine_mulu, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// controlLayout must be found before applyBackground runs below, because that method
		// dereferences it without a null check.
		controlLayout=rootView.findViewById(R.id.at_main_controll_layout);
		listView = (ListView) rootView.findViewById(R.id.activity_magzine_mulu_lv);

		Logger.debug("mg", "magId :" + magId);

		dataLoader = new DataLoader(act);
		accountManager = AccountManager.getInstance(act);
		dataLoader.load();
		// readMap is a snapshot taken once here, and onActivityResult fetches it again after the
		// reader returns.
		readMap = accountManager.getReadMap();

		applyBackground(ThemeUtil.isNightMode(act));
		applyColors();

		// With no arguments, the ids and magName stay null and haveReadRight stays false.
		Bundle b = getArguments();
		if (b != null) {
			this.brandId = b.getString("brandId");
			this.magId = b.getString("magId");
			this.magName = b.getString("magName");
			this.haveReadRight = b.getBoolean("haveReadRight");

		}
		setTopbarTitle(magName, rootView);
		// The Handler binds to the looper of the calling thread, the main thread here, so the
		// delayed task runs on the UI thread about 360 ms later.
		new Handler().postDelayed(new MuluDelayedTask(this),360);
	}

	

	@Override
	public void changeNight() {
		applyBackground(ThemeUtil.isNightMode(act));
		applyColors();
		// The adapter is not assigned in this class, so a night-mode switch before the list is
		// built can find it null.
		if(adapter != null)
		adapter.notifyDataSetChanged();

	}
	
	/**
	 * 根据夜间模式,设置控制布局的背景色
	 */
	private void applyBackground(boolean b) {
		if (b) {
			controlLayout.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
		} else {
			controlLayout.setBackgroundColor(getResources().getColor(R.color.white));
		}
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		readMap = accountManager.getReadMap();
		if (data != null) {
			int index = data.getIntExtra("index", 1);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * All three stay 0 until applyColors runs from onActivityCreated, and changeNight recomputes
	 * them.
	 */
	int textColor = 0;
	int greyLightColor = 0;
	int lineColor = 0;
	private void applyColors() {
		if (ThemeUtil.isNightMode(act)) {
			lineColor = getResources().getColor(R.color.read_nigh_line);
			textColor = getResources().getColor(R.color.read_night);
		} else {
			lineColor = getResources().getColor(R.color.read_day_line);
			textColor = getResources().getColor(R.color.grey_dark_color);
		}
		// This grey is the same in both modes, so it is set outside the branch.
		greyLightColor = getResources().getColor(R.color.grey_light_color);
	}
	/**
	 * 打开杂志
	 * 
	 */
	protected final void openMagazine(MagazineBean2 magazineBean, int index) {
		// The reader gets its items from this shared static, so it must be assigned before
		// startReader is called.
		ReaderState.items = magazineBean.items;
		EmailRecoveryHelper.startReader(act, index, magId, brandId);
	}

	/**
	 * 取消旧任务并重新加载目录
	 */
	static void startLoadTask(MagzineMuluFragment fragment) {
		if (fragment.loadTask != null) {
			// cancel(true) may interrupt a task that is already running; the old task is then
			// dropped and a new one takes its place.
			fragment.loadTask.cancel(true);
		}
		fragment.loadTask = null;
		fragment.loadTask = new MuluLoadTask(fragment);
		fragment.loadTask.execute();
	}
}
