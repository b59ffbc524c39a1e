/*
 * Shows a topic list for the "id", "title", "categoryId" and "type" extras, and closes at once if
 * "id" is empty. Type 1 loads the stored map for the category and any other type loads the
 * favorites map. The topic id is stamped with the current time in visitTimes, that stamp is merged
 * into the loaded map, and the map is handed to ZhuanTiListFragment. Results from child screens
 * merge AppState.mapCache into both maps. finish publishes visitTimes through AppState.mapCache,
 * saves the map under categoryId and returns RESULT_OK.
 */
package com.bratevel.common.reader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.app.MyApplication;
import com.bratevel.common.reader.fragment.ZhuanTiListFragment;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppState;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.HashMap;
import java.util.Map;

public class ZhuantiFragmentActivity extends BaseFActivity {

	private String topicId;
	private String title;
	private DataRepository dataManager;
	private ZhuanTiListFragment listFragment;
	private int type;
	private View controlLayout;
	private View contentLayout;

	@Override
	public void finish() {
		// records is null when the topic id was empty or the repository returned no map; then
		// nothing is saved and no result is set.
		if (records != null) {
			// Publishes this screen's visit stamps in the static field that onActivityResult
			// reads, so a ZhuantiFragmentActivity that started this one can merge them.
			AppState.mapCache = visitTimes;
			Intent intent3 = new Intent();
			Map map = records;
			if (dataManager != null) {
				dataManager.saveLocalMap(map, categoryId);
			}
			setResult(RESULT_OK, intent3);
		}
		// When the app is not in the foreground, the guide screen is opened before this activity
		// closes.
		if (!MyApplication.isForeground()) {
			ActivityNavigator.openGuide(this);
		}
		super.finish();
		overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
	}

	private String categoryId = null;
	private Map records = null;
	private Map visitTimes = new HashMap();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a non-empty cache is merged, and the field is cleared afterwards so the same
		// entries are not merged twice.
		if (AppState.mapCache != null && !AppState.mapCache.isEmpty()) {
			records.putAll(AppState.mapCache);
			visitTimes.putAll(AppState.mapCache);
		}
		AppState.mapCache = null;
		listFragment.setData(records);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_second_fragment_manager);

		controlLayout = findViewById(R.id.at_main_controll_layout);
		contentLayout = findViewById(R.id.main_content_layout);
		if (AppPrefs.isReadModel(this)) {
			controlLayout.setBackgroundColor(getResources().getColor(R.color.black));
			contentLayout.setBackgroundColor(getResources().getColor(
					R.color.read_night_bg_black));
		} else {
			controlLayout.setBackgroundColor(getResources().getColor(R.color.white));
			contentLayout.setBackgroundColor(getResources()
					.getColor(R.color.white));
		}

		topicId = getIntent().getExtras().getString("id");
		title = getIntent().getExtras().getString("title");
		categoryId = getIntent().getExtras().getString("categoryId");
		// getInt returns 0 when "type" is missing, which selects the favorites map.
		type = getIntent().getExtras().getInt("type");
		if (TextUtils.isEmpty(topicId)) {
			finish();
		} else {
			dataManager = DataRepository
					.getInstance(getApplicationContext());
			Map map = null;
			if (type == 1) {
				map = dataManager
						.getLocalMap(categoryId);
			} else {
				map = dataManager
						.getFavoriteMap();
			}
			// For topic "t7" this puts {"t7": current millis} in visitTimes, and putAll below
			// overwrites any older stamp for "t7" in the loaded map.
			visitTimes.put(topicId, System.currentTimeMillis());
			if (map != null) {
				map.putAll(visitTimes);
			}
			records = map;
			listFragment = new ZhuanTiListFragment();
			listFragment.setParams(topicId, title, type, records);
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			// add rather than replace, and committed with state loss allowed, as in the other
			// fragment hosts.
			ft.add(R.id.main_content_layout, listFragment);
			ft.commitAllowingStateLoss();
		}
	}
}
