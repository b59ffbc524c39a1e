/*
 * Hosts a WeiYouJuFragment built from the intent's action and type extras, but only once a company
 * id exists. Without an id, onCreate hands off to the company flow, and the result for request 12
 * then either adds the fragment or closes the screen. Taking that path sets openCompanyActivity,
 * so finish then also opens the company main screen when company info is stored.
 */
package com.bratevel.common.reader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ag;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.bratevel.common.util.CommonUtils;
import com.bratevel.common.util.CompanyNavigator;
import com.bratevel.common.module.weiyouju.WeiYouJuFragment;
import com.bratevel.mobileforzhydnew.reader.R;

public class WeiyouJuActivity extends FragmentActivity {
	private String action,type;
	private boolean openCompanyActivity;
	private WeiYouJuFragment wjf=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_fragment_manager);
		this.action= getIntent().getStringExtra("action");
		type = getIntent().getStringExtra("type");
		if(TextUtils.isEmpty(CommonUtils.getCompanyId(this.getApplicationContext()))){
			CompanyNavigator.startCompanyActivity(this);
		}else{
			addFragment(getWeiYouJuFragment(action,type));
		}
	}
	
	/**
	 * The fragment is kept in wjf so the back key can be passed to it.
	 */
	private WeiYouJuFragment getWeiYouJuFragment(String action,String type){
		wjf=new WeiYouJuFragment();
		wjf.setActionType(action, type);
		return wjf;
	}
	public void addFragment(Fragment fragment){
		ag manager = getSupportFragmentManager().a();
		manager.b(R.id.main_content_layout, fragment);
		manager.b();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back is consumed in both branches, and while a fragment exists the activity never
			// finishes itself here.
			if(wjf!=null){
				wjf.handleBack();
			}else{
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 12:
			// -1 is Activity.RESULT_OK; any other result closes the activity.
			if(resultCode==-1){
				addFragment(getWeiYouJuFragment(action, type));
				this.openCompanyActivity=true;
			}else{
				finish();
			}
			break;
		}
	}
	@Override
	public void finish() {
		super.finish();
		if(openCompanyActivity&&CommonUtils.getCompanyInfo(this)!=null){
			CompanyNavigator.startCompanyMain(this, false);
		}
	}
}
