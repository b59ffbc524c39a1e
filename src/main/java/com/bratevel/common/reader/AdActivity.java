/*
 * Splash ad screen shown at launch or on demand. A springboard image cached on disk is decoded
 * right away and handed to AdBitmapRunnable after one second. A background AdImageLoadRunnable is
 * started, and dismissTask is posted to close the screen after five seconds. Swipes are caught by
 * a GestureDetector that reports through AdHideCallback. The back key routes through close(),
 * which opens the main screen first when flag is 0. onCreate also starts push registration and a
 * ContentTask load. The static fadeIn/fadeOut helpers take the activity explicitly so they can be
 * called from the separate runnable and listener classes.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.account.ContentTask;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.account.ModuleStatsLoader;
import com.bratevel.common.push.PushRegistrar;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.common.view.SwipeGestureListener;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

public class AdActivity extends Activity {

	DataRepository adHelper;
	MyNormalTextView defaultText;
	ImageView dynamicImage;
	private AdImageLoadRunnable adListener;
	/**
	 * Read from the "flag" extra, defaulting to 0. With 0, close() opens the main screen and
	 * finish() uses the half fade; any other value skips the main screen.
	 */
	private int flag = 0;
	public GestureDetector gestureDetector;
	/**
	 * Holds the resolved path only while a cached bitmap decoded successfully; otherwise it is
	 * null.
	 */
	String imagePath = null;
	Runnable dismissTask = new AdFinishRunnable(this);
	/**
	 * Created while the activity is constructed on the main thread, so posted runnables run on the
	 * UI thread.
	 */
	Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtils.setTranslucentStatusBar(this);
		SwipeGestureListener listener = new SwipeGestureListener();
		listener.setListener(new AdHideCallback(this));
		gestureDetector = new GestureDetector(this, listener);
		flag = getIntent().getIntExtra("flag", 0);
		this.setContentView(R.layout.activity_excess_ad);
		defaultText = (MyNormalTextView) this.findViewById(R.id.at_exces_top_default_tv);
		dynamicImage = (ImageView) this.findViewById(R.id.at_exces_top_dynamic_iv);
		adHelper = DataRepository.getInstance(this);
		// May return null when no springboard is stored; in that case only the default text stays
		// visible.
		ListItemSubMediaBean bean = adHelper.getSpringboard(true);
		if(bean!=null){
			imagePath = ImageLoaderFacade.resolvePath(bean.url);
			Bitmap bit = ImageLoaderFacade.loadBitmap(getApplicationContext(), imagePath);
			if (bit != null) {
				// The image is shown one second after creation, not at once.
				handler.postDelayed(new AdBitmapRunnable(this, bit), 1000);
			}else{
				// Reset so that imagePath is non-null only when a usable bitmap exists.
				imagePath = null;
			}
		}
		if(adListener == null) {
			adListener = new AdImageLoadRunnable(this);
		}
		TaskExecutor.execute(adListener);
		// Auto-dismiss after 5000 ms unless something closes the screen earlier.
		handler.postDelayed(dismissTask, 5000);

		// 注册PUSH相关
		new PushRegistrar(getApplicationContext()).initPush();
		ContentTask lcTask = new ContentTask();
		lcTask.load(getApplicationContext(), DataRepository.getInstance(getApplicationContext()), null);
	}

	static void fadeIn(AdActivity activity, View view) {
		Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
		// Overrides the duration from the animation resource with a fixed one second.
		animation.setDuration(1000L);
		view.startAnimation(animation);
	}

	static void fadeOut(AdActivity activity, View view, Bitmap bitmap) {
		Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_out);
		view.startAnimation(animation);
		// The listener receives the bitmap and view so it can act on them once the fade-out ends.
		animation.setAnimationListener(new AdFadeOutListener(activity, view, bitmap));
	}

	@Override
	public void finish() {
		super.finish();
		// flag 0 (launch path) fades the next screen in halfway; any other flag keeps it
		// unchanged. Both slide this screen out to the left.
		if(flag == 0){
			overridePendingTransition(R.anim.fade_in_half, R.anim.left_out_anim);
		}else{
			overridePendingTransition(R.anim.fade_no, R.anim.left_out_anim);
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the shared ModuleStatsLoader work when this screen goes away.
		ModuleStatsLoader.getInstance().cancel();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// If the gesture detector consumes the event, child views never see it; otherwise normal
		// dispatch continues.
		return gestureDetector.onTouchEvent(event) ? true : super.dispatchTouchEvent(event);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Back goes through close() rather than finish() so that the launch path still reaches
			// the main screen.
			close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void close() {
		if(flag == 0){
			ActivityNavigator.openMainFragment(this);
		}
		finish();
	}
}
