/*
 * Shows a name card through CultureNameCardFragment, picked by the "id" extra. The "canFinish"
 * extra decides whether the back key may leave the screen, and the same flag is passed to the
 * fragment's setShowBack. The screen uses the same day or night backgrounds as the other fragment
 * hosts.
 */
package com.bratevel.common.reader;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.bratevel.common.company.CultureNameCardFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

public class LookNameCardActivity extends BaseFActivity {
	private View controlLayout;// 最底层
	private View contentLayout;// 内容区域
	private CultureNameCardFragment nameCardFragment;
	private String cardId;
	private boolean canFinish;

	/**
	 * Must run after both layouts are found; night paints the outer layout black and the content
	 * dark, and day paints both white.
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
		super.finish();
		// Applied after super.finish() so leaving this screen uses the bottom-out animation.
		overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_fragment_manager);
		controlLayout = findViewById(R.id.at_main_controll_layout);
		contentLayout = findViewById(R.id.main_content_layout);
		setNightBackground(AppPrefs.isReadModel(this));
		cardId = getIntent().getExtras().getString("id");
		// getBooleanExtra falls back to false, so an intent without the flag produces a card that
		// back cannot close.
		canFinish = getIntent().getBooleanExtra("canFinish", false);
		nameCardFragment = new CultureNameCardFragment();
		nameCardFragment.setIBaseNewFragmnet(new LookNameCardCallback(this));
		nameCardFragment.setCardId(cardId);
		nameCardFragment.setShowBack(canFinish);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.main_content_layout, nameCardFragment);
		ft.commitAllowingStateLoss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// With canFinish false, back returns true and nothing happens. With canFinish true,
			// the break falls through to super.onKeyDown, which handles back normally.
			if (!canFinish) {
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
