/*
 * Tag chooser for type 0 with the tag_ icon prefix, adding a tappable city line under the title.
 * The city comes from setInfo or, failing that, the saved geo info, and is read again after the
 * city picker returns. Chosen tags go to saveFavoriteInfo.
 */
package com.bratevel.common.guide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.NoticeBean;
import com.bratevel.common.bean.ShareInfo;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;

/**
 * 资讯标签选择，顶部显示当前城市，点击可切换城市
 */
public class InformationTagFragment extends TagFragment {
	/** 引导页中才有，完成后进入广告页 */
	private ViewPager viewPager;
	private ShareInfo info;
	private TextView cityView;

	public InformationTagFragment() {
		super(0, "tag_");
	}

	public final void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public final void setInfo(ShareInfo info) {
		this.info = info;
		showCity();
	}

	/**
	 * Does nothing until onCreateView makes cityView, which calls it again, so an earlier setInfo
	 * still shows.
	 */
	private void showCity() {
		if (cityView != null) {
			// With no info or no city the not-located text shows.
			cityView.setText("当前城市：" + (info != null && info.city != null ? info.city : "未定位") + "  切换");
		}
	}

	@Override
	final void saveTags(DataRepository repository, NoticeBean bean) {
		repository.saveFavoriteInfo(bean);
	}

	@Override
	final void onDone() {
		if (viewPager != null) {
			// Only the guide flow, which sets a ViewPager, opens the ad page; both paths then
			// finish the activity.
			ActivityNavigator.openAd(getActivity());
		}
		getActivity().finish();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		if (info == null) {
			info = AppPrefs.getGeoInfo(getActivity());
		}
		cityView = new TextView(getActivity());
		// 10dp in pixels, e.g. 30 px at density 3.
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		cityView.setPadding(pad, 0, pad, pad);
		cityView.setTextColor(AppUtils.getThemeColor(getActivity()));
		cityView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityNavigator.openCitySelect(getActivity());
			}
		});
		// Index 1 puts the city line right below the title that TagFragment adds first.
		rootView.addView(cityView, 1);
		showCity();
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选择城市后重新读取保存的位置
		if (requestCode == 205 && resultCode == 1) {
			setInfo(AppPrefs.getGeoInfo(getActivity()));
		}
	}
}
