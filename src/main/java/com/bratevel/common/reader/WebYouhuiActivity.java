/*
 * Hosts one YueFragment full-screen, paints the container for night or day mode, and routes the
 * Back key into the fragment's own page history before closing the activity.
 */
package com.bratevel.common.reader;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.reader.fragment.YueFragment;
import com.bratevel.mobileforzhydnew.reader.R;

public class WebYouhuiActivity extends BaseFActivity{
	private YueFragment yueFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_fragment_manager);
		View v = findViewById(R.id.main_content_layout);
		if(AppPrefs.isReadModel(this)){
			v.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
		}else{
			v.setBackgroundColor(getResources().getColor(R.color.white));
		}
		yueFragment = new YueFragment();
		Bundle b = new Bundle();
		b.putBoolean("bool", true);
		b.putString("title", getResources().getString(R.string.title_youhui));
		yueFragment.setArguments(b);
		FragmentManager fm = getSupportFragmentManager();  
		FragmentTransaction ft = fm.beginTransaction();  
		ft.replace(R.id.main_content_layout,yueFragment);  
		// Committing with state loss allowed lets the replace go through even after the state has
		// been saved, at the cost of the change not being restored.
		ft.commitAllowingStateLoss();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. It steps back inside the fragment when it can, and otherwise
		// finishes the activity. Other keys fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (yueFragment.canGoBack()) {
				yueFragment.goBack();
				return true;
			}else {
				finish();
				return true;
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}

}
