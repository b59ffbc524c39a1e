package com.bratevel.common.reader;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.bratevel.common.app.MyApplication;
import com.bratevel.common.reader.main.fragment.SecondMainFragment;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Host screen for SecondMainFragment, configured from the "tag", "id" and "isMag" extras (isMag
 * defaults to true) and given a callback bound to this activity. The top bar and content area are
 * coloured black or white by the saved night-mode setting. Back first asks the fragment to pop its
 * own inner screen and finishes only when there is nothing to pop. Closing opens the guide when
 * the app is not in the foreground and plays a bottom-out exit animation.
 */
public class SecondNewFragmentActivity extends BaseFActivity {

	private SecondMainFragment mainFragment;
	private View contentView;
	private View topBarView;
	private String articleId;
	private boolean isMagazine;
	private int tag;

	/**
	 * Needs topBarView and contentView already looked up, so it may only be called after they are
	 * set in onCreate.
	 */
	final void applyNightMode(boolean isNightMode) {
		if (isNightMode) {
			topBarView.setBackgroundColor(getResources().getColor(R.color.black));
			contentView.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
		} else {
			topBarView.setBackgroundColor(getResources().getColor(R.color.white));
			contentView.setBackgroundColor(getResources().getColor(R.color.white));
		}
	}

	/*自定义结束动画*/
	@Override
	public void finish() {
      
        if(!MyApplication.isForeground()){
        	ActivityNavigator.openGuide(this);
        }
        super.finish();
    	// Called after super.finish() so this fade/bottom-out pair replaces the default exit
    	// transition.
    	overridePendingTransition(R.anim.fade_no,R.anim.bottom_out_anim);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_fragment_manager);
		topBarView = findViewById(R.id.at_main_controll_layout);
		contentView = findViewById(R.id.main_content_layout);
		boolean isNightMode = AppPrefs.isReadModel(this);
		applyNightMode(isNightMode);
		// getExtras() must be non-null here; a missing "tag" reads as 0.
		tag = getIntent().getExtras().getInt("tag");
		articleId = getIntent().getExtras().getString("id");
		isMagazine = getIntent().getBooleanExtra("isMag",true);
		mainFragment = new SecondMainFragment();
		// Callback and params are set before the fragment is committed, so they are in place when
		// it is attached.
		mainFragment.setIBaseNewFragmnet(new SecondFragmentCallback(this));
		mainFragment.setParams(tag, articleId, isMagazine);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.main_content_layout,mainFragment);		
		transaction.commitAllowingStateLoss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// popFragment() returning false means the fragment had nothing to pop, so the back key
			// closes the activity instead.
			if (!mainFragment.popFragment())
				finish();
			return true;
		default:
			return super.onKeyDown(keyCode, event);

		}

	}
}
