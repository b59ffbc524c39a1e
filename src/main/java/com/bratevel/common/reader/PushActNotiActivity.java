/*
 * Push-notification screen that shows one list fragment chosen by the intent's "type" extra. A
 * value of "6" shows CultureAnnoFragment1 with load-more turned off, and "7" shows
 * CultureActFragment1 with its first load turned off. Each fragment gets a title, "target" and
 * "from" (1) in its arguments and a callback bound to this activity. Any other or missing type
 * leaves the content container empty. Closing, whether by back key or finish(), first opens the
 * guide screen when the app is not in the foreground.
 */
package com.bratevel.common.reader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.bratevel.common.app.MyApplication;
import com.bratevel.common.company.CultureActFragment1;
import com.bratevel.common.company.CultureAnnoFragment1;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.mobileforzhydnew.reader.R;

public class PushActNotiActivity extends FragmentActivity{
	/**
	 * Never changed here, so every fragment built by this activity gets target 1.
	 */
	private int targetType=1;
	private String contentType;
	
	private void showFragment(Fragment fragment) {
	FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
	transaction.replace(R.id.main_content_layout,fragment);
	// commitAllowingStateLoss does not throw if the activity state was already saved, but the
	// replacement may then be lost when the activity is restored.
	transaction.commitAllowingStateLoss();
}
	 @Override
	    public void finish() {
	      
	        // When MyApplication reports the app is not in the foreground, the guide screen is
	        // started before this activity goes away.
	        if(!MyApplication.isForeground()){
	        	ActivityNavigator.openGuide(this);
	        }
	        super.finish();
	    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	this.setContentView(R.layout.activity_second_fragment_manager_push);
    	contentType=this.getIntent().getStringExtra("type");
    	// Comparing from the literal is null-safe, so a missing "type" extra matches neither
    	// branch and no fragment is added.
    	if("6".equals(contentType)){
    		CultureAnnoFragment1 fragment=new CultureAnnoFragment1();
    		fragment.callback=new AnnoFragmentCallback(this);
    		fragment.disableLoadMore();
    		Bundle bundle = new Bundle();
    		bundle.putString("title", "公告");
    		bundle.putInt("target", targetType);
    		bundle.putInt("from",1);
    		fragment.setArguments(bundle);
    		showFragment(fragment);
    	}else if("7".equals(contentType)){
    		CultureActFragment1 fragment=new CultureActFragment1();
    		fragment.callback=new ActFragmentCallback(this);
    		fragment.disableInitialLoad();
    		Bundle bundle = new Bundle();
    		bundle.putString("title", "活动");
    		bundle.putInt("target", targetType);
    		bundle.putInt("from", 1);
    		fragment.setArguments(bundle);
    		showFragment(fragment);
    	}
    	
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch (keyCode) {
		// Back goes through finish() so the foreground check and guide launch run as they do for
		// any other close.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
			default:
				   return super.onKeyDown(keyCode, event);
		}
    }
}
