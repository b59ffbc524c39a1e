/*
 * Shows the local bookshelf. onCreate paints the container dark or white according to the saved
 * reading mode, then places a BookLocalMainFragment in it. onDestroy drops the shared
 * AppState.currentList.
 */
package com.bratevel.common.reader;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bratevel.common.reader.main.fragment.BookLocalMainFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.mobileforzhydnew.reader.R;

public class BookShelfMainActivity extends BaseFActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_fragment_manager);
		View layout = findViewById(R.id.main_content_layout);
		if(AppPrefs.isReadModel(this))
		{
			layout.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
		} else
		{
			layout.setBackgroundColor(getResources().getColor(R.color.white));
		}
		BookLocalMainFragment localFragment = new BookLocalMainFragment();
			 FragmentManager fragmentManager2 = getSupportFragmentManager();
			 FragmentTransaction transaction = fragmentManager2.beginTransaction();
			 transaction.replace( R.id.main_content_layout, localFragment);
			 // commitAllowingStateLoss commits even after the activity state has been saved,
			 // instead of throwing, but the change may then be missing after a restore.
			 transaction.commitAllowingStateLoss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Reset after super.onDestroy so the static list does not outlive this screen.
		AppState.currentList = null;
	}

}
