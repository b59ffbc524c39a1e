/*
 * Hosts an OfflineMagazineFragment set up with the "flag", "title", "superId" and "searchKey"
 * intent extras. A BookShelfDetailFinishCallback is passed to the fragment as its callback. The
 * content background follows read mode, the exit slides down, and destroying the screen clears the
 * shared AppState.currentList.
 */
package com.bratevel.common.reader;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bratevel.common.reader.fragment.OfflineMagazineFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.mobileforzhydnew.reader.R;

public class BookShelfDetailActivity extends BaseFActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_second_fragment_manager);
		String title = getIntent().getStringExtra("title");
		String superId = getIntent().getStringExtra("superId");
		String searchKey = getIntent().getStringExtra("searchKey");
		// Defaults to 0 when the extra is missing; the string extras may be null.
		int flag = getIntent().getIntExtra("flag", 0);
		View con = findViewById(R.id.main_content_layout);
		if(AppPrefs.isReadModel(this)){
			con.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
		}else{
			con.setBackgroundColor(getResources().getColor(R.color.white));
		}
		OfflineMagazineFragment cardsFragnment = new OfflineMagazineFragment();
		cardsFragnment.setIBaseNewFragmnet(new BookShelfDetailFinishCallback(this));
		cardsFragnment.setSourceArgs(flag, title, superId, searchKey);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		// replace ensures a fragment restored after recreation does not stay stacked under the new
		// one.
		ft.replace(R.id.main_content_layout, cardsFragnment);
		ft.commitAllowingStateLoss();
	}
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared static list so it does not outlive this screen.
		AppState.currentList = null;
	}
}
