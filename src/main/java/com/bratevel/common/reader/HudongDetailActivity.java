/*
 * Hosts one HudongDetailFragment in the shared fragment-manager layout and returns the fragment's
 * current item to the caller as the result when the screen closes. onCreate reads "bean",
 * "target", "title" and "show" from the intent extras and calls getExtras() directly, so the
 * launching intent must carry a Bundle. It then applies the day or night background, configures
 * the fragment and commits it. Because finish reads detailFragment, it relies on onCreate having
 * run fully.
 */
package com.bratevel.common.reader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.company.HudongDetailFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

public class HudongDetailActivity extends BaseFActivity {
	private HudongDetailFragment detailFragment;
	private View controlLayout;// 最底层
	private View contentLayout;// 内容区域
	private ArticleBean2 listItemBean;
	private int target;

	/**
	 * Night mode paints the outer control layout black and the content area a dark reading color;
	 * day mode paints both white. Both views must already be found, which is why onCreate calls
	 * this only after the findViewById lookups.
	 */
	final void setNightBackground(boolean night) {
		if (night) {
			controlLayout.setBackgroundColor(getResources().getColor(R.color.black));
			contentLayout.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
		} else {
			controlLayout.setBackgroundColor(getResources().getColor(R.color.white));
			contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	public void finish() {
		// The result always carries the fragment's item under "bean" with RESULT_OK, however the
		// screen is closed, and it must be set before super.finish() to reach the caller.
		Intent data = new Intent();
		data.putExtra("bean", detailFragment.getListItemSubBean());
		setResult(RESULT_OK, data);
		super.finish();
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (detailFragment != null) {
			// Results delivered to the activity are passed on so the fragment can handle them
			// itself.
			detailFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_fragment_manager);
		controlLayout = findViewById(R.id.at_main_controll_layout);
		contentLayout = findViewById(R.id.main_content_layout);
		setNightBackground(AppPrefs.isReadModel(this));
		listItemBean = (ArticleBean2) getIntent().getExtras().getSerializable("bean");
		target = getIntent().getExtras().getInt("target");
		String sourceName = getIntent().getExtras().getString("title");
		int isShow = getIntent().getExtras().getInt("show");
		detailFragment = new HudongDetailFragment();
		detailFragment.setIBaseNewFragmnet(new HudongDetailCallback(this));
		detailFragment.setListItemSubBean(listItemBean, sourceName, isShow);
		detailFragment.setTarget(target);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.main_content_layout, detailFragment);
		// commitAllowingStateLoss still commits after state has been saved, accepting that the
		// transaction may be lost on restore.
		ft.commitAllowingStateLoss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
