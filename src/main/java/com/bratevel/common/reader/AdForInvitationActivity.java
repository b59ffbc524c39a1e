/*
 * Transitional ad screen for invitation links. onCreate shows the cached springboard image if it
 * decodes, otherwise the default text, and schedules AdInvitationFinishRunnable after 1.5 seconds.
 * The static helpers read a "login" host uri from the starting intent. Its first two path segments
 * are treated as name and password, and AdInvitationTask is started when they should replace the
 * saved credentials; otherwise the screen finishes. Pending handler callbacks are cleared on both
 * finish and destroy, and the login task is cancelled on destroy and before each new login from
 * handleLogin.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bratevel.common.app.MyApplication;
import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.imagefacade.ImageLoaderFacade;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.List;

/**
 * @包名 com.bratevel.common.reader.AdForInvitationActivity
 */
public class AdForInvitationActivity extends Activity {
	DataRepository adHelper;
	private MyNormalTextView defaultText;
	private ImageView adImage;
	/**
	 * At most one login task is tracked; cancelLoginTask clears it.
	 */
	private AsyncTask loginTask;
	/**
	 * Raw list of the uri's path segments, set only by readLoginUri and null before that.
	 */
	List pathSegments;
	private String imagePath = null;
	private final Handler finishHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtils.setTranslucentStatusBar(this);
		setContentView(R.layout.activity_excess_ad);
		defaultText = (MyNormalTextView) this.findViewById(R.id.at_exces_top_default_tv);
		adImage = (ImageView) this.findViewById(R.id.at_exces_top_dynamic_iv);
		adHelper = DataRepository.getInstance(this);
		ListItemSubMediaBean bean = adHelper.getSpringboard(true);
		if (bean != null) {
			imagePath = ImageLoaderFacade.resolvePath(bean.url);
			Bitmap bit = ImageLoaderFacade.loadBitmap(getApplicationContext(), imagePath);
			if (bit != null) {
				// The image replaces the default text only when decoding succeeded.
				defaultText.setVisibility(View.INVISIBLE);
				adImage.setImageBitmap(bit);
			} else {
				imagePath = null;
			}
		}
		// After 1500 ms the finish runnable takes over.
		finishHandler.postDelayed(new AdInvitationFinishRunnable(this), 1500);
	}

    @Override
    protected void onDestroy() {
		// Drops the pending finish runnable so it cannot run against a destroyed activity.
		finishHandler.removeCallbacksAndMessages(null);
		cancelLoginTask();
		super.onDestroy();
    }
	
	@Override
	public void finish() {
		// Clearing here too keeps a still-pending runnable from acting again after a manual
		// finish.
		finishHandler.removeCallbacksAndMessages(null);
		LogUtil.error("msg", "MyApplication.isStartApp:"+MyApplication.foreground);
		if(!MyApplication.isForeground()){
			// With the app not in the foreground, the main screen is opened so that closing this
			// screen leaves the user inside the app.
			ActivityNavigator.openMainFragment(this);
		}
		super.finish();
		overridePendingTransition(R.anim.fade_in_half, R.anim.left_out_anim);

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * cancel(true) may interrupt the running task; the field is cleared either way.
	 */
	final void cancelLoginTask() {
		if (loginTask != null) {
			loginTask.cancel(true);
		}
		loginTask = null;
	}
	/**
	 * Does not cancel an earlier task itself; handleLogin calls cancelLoginTask before reaching
	 * this.
	 */
	final void startLogin(String invitater, String invitationId) {
		loginTask = new AdInvitationTask(this, invitater,invitationId);
		loginTask.execute();
	}

	// Reads the path segments of a "login" uri the activity was started with
	static boolean readLoginUri(AdForInvitationActivity activity) {
		boolean hasLogin = false;
		Intent intent = activity.getIntent();
		if (intent != null && intent.getData() != null) {
			Uri data = intent.getData();
			data.getScheme();
			// Only the "login" host counts. For any other uri, pathSegments keeps whatever value
			// it had.
			if ("login".equals(data.getHost())) {
				hasLogin = true;
				activity.pathSegments = data.getPathSegments();
			}
		}
		return hasLogin;
	}

	// Starts a login when the uri's values differ from the saved ones, otherwise closes
	static void handleLogin(AdForInvitationActivity activity) {
		// Fewer than two segments skips straight to finish().
		if (activity.pathSegments != null && activity.pathSegments.size() >= 2) {
			activity.cancelLoginTask();
			String savedName = AppPrefs.getUserName(activity.getApplicationContext());
			String savedPassword = AppPrefs.getPassword(activity.getApplicationContext());
			String name = (String) activity.pathSegments.get(0);
			String password = (String) activity.pathSegments.get(1);
			// With saved and uri credentials all present, a login starts only if they differ.
			// Example: saved "a"/"p" and uri "a"/"q" starts a login; "a"/"p" in both finishes.
			if (!TextUtils.isEmpty(savedName) && !TextUtils.isEmpty(savedPassword) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
				if (!savedName.equals(name) || !savedPassword.equals(password)) {
					activity.startLogin(name, password);
					return;
				}
			} else if (TextUtils.isEmpty(savedName) && TextUtils.isEmpty(savedPassword) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
				activity.startLogin(name, password);
				return;
			}
		}
		activity.finish();
	}
}
