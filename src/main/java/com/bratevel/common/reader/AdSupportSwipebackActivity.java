/*
 * Swipe-back variant of the ad screen. A swipe from the right edge dismisses it, and the back key
 * finishes with a slide to the left. onCreate decodes the cached springboard image and, if that
 * works, shows it at once in place of the default text and sets hasImage. It then starts
 * SwipebackLoadRunnable on TaskExecutor. dismissTask and the SwipebackHandler are built with this
 * activity so they can act on it later.
 */
package com.bratevel.common.reader;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class AdSupportSwipebackActivity extends SwipeBackActivity {

	DataRepository adHelper;
	TextView defaultText;
	ImageView dynamicImage;
	/**
	 * True only when a cached bitmap was decoded and shown during onCreate.
	 */
	boolean hasImage = false;
	private SwipebackLoadRunnable adListener;
	private Runnable dismissTask = new SwipebackFinishRunnable(this);
	Handler handler = new SwipebackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtils.setTranslucentStatusBar(this);
		this.setContentView(R.layout.activity_excess_ad);
		// Only the right edge starts the swipe-back gesture, unlike BaseSecondActivity, which uses
		// the left.
		getSwipeBackLayout().setEdgeTrackingEnabled(me.imid.swipebacklayout.lib.SwipeBackLayout.EDGE_RIGHT);
		defaultText = (TextView) this.findViewById(R.id.at_exces_top_default_tv);
		TextPaint tp = defaultText.getPaint();
		// Bolds the default text by drawing it with fake bold, without needing a bold font.
		tp.setFakeBoldText(true);
		dynamicImage = (ImageView) this.findViewById(R.id.at_exces_top_dynamic_iv);
		adHelper = DataRepository.getInstance(this);
		ListItemSubMediaBean bean = adHelper.getSpringboard(true);
		if (bean != null) {
			String imagePath = ImageLoaderFacade.resolvePath(bean.url);
			Bitmap bit = ImageLoaderFacade.loadBitmap(getApplicationContext(), imagePath);
			if (bit != null) {
				dynamicImage.setImageBitmap(bit);
				defaultText.setVisibility(View.INVISIBLE);
				hasImage = true;
			}
		}
		if(adListener == null) {
			adListener = new SwipebackLoadRunnable(this);
		}
		TaskExecutor.execute(adListener);
	}

	@Override
	public void finish() {
		super.finish();
		// Keeps the underlying screen unchanged while this one slides out to the left.
		overridePendingTransition(R.anim.fade_no, R.anim.left_out_anim);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
