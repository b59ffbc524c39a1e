/*
 * Shows one message in full. The ArticleBean2 passed as the "bean" extra is handed to a
 * MyMsgDetailFragment inside a container painted for the current read mode, and closing reports
 * RESULT_OK with a slide-out animation.
 */
package com.bratevel.common.reader;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bratevel.common.bean.ArticleBean2;
import com.bratevel.common.reader.fragment.MyMsgDetailFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

public class MsgDetailFragmentActivity extends FragmentActivity {
	private View controlLayout;
	private View contentLayout;
	private MyMsgDetailFragment detailFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_fragment_manager);
		controlLayout = findViewById(R.id.at_main_controll_layout);
		contentLayout = findViewById(R.id.main_content_layout);
		
		if(AppPrefs.isReadModel(this)){
			controlLayout.setBackgroundColor(getResources().getColor(R.color.black));
			contentLayout.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
		}else{
			controlLayout.setBackgroundColor(getResources().getColor(R.color.white));
			contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
		}
		ArticleBean2 msgBean = (ArticleBean2) getIntent().getSerializableExtra("bean");
		FragmentManager fm = getSupportFragmentManager();
		// After recreation the fragment manager already holds the detail fragment. Reusing it
		// avoids adding a second copy, while setMsgBean still runs so the fragment gets the bean
		// from the current intent.
		detailFragment = (MyMsgDetailFragment) fm.findFragmentById(R.id.main_content_layout);
		boolean restored = detailFragment != null;
		if (!restored) {
			detailFragment = new MyMsgDetailFragment();
		}
		detailFragment.setMsgBean(msgBean);
		if (!restored) {
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.main_content_layout, detailFragment);
			ft.commitAllowingStateLoss();
		}
	}
	
	public void finish() {
		// The result is set before super.finish() so the caller receives RESULT_OK, and
		// overridePendingTransition follows finish so the exit animation applies.
		setResult(RESULT_OK);
		super.finish();
		overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
	}
}
