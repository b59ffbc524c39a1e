/*
 * Full-screen player for a video URL from the intent, with all of its UI built in code: a video
 * view, a loading spinner, a top bar with a close button, and a bottom bar with play/pause,
 * elapsed time, seek bar and duration. Playback events, seek bar changes, touches and the
 * auto-hide go through separate listener and runnable classes that call back into the
 * package-visible fields and methods here. The brightness, volume and seek helpers take a drag
 * distance in pixels and scale it by screen size. onPause saves the position and onResume restores
 * it.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.FullScreenVideoView;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.Timer;

/**
 * 广告视频播放(横幅中的视频)，url由intent的"url"传入
 */
public class AdVideoPlayerActivity extends Activity {
	FullScreenVideoView videoView;
	View topLayout;
	View controlLayout;
	ImageView playButton;
	TextView currentTimeView;
	TextView durationView;
	SeekBar seekBar;
	View loadingView;
	/**
	 * Also used to post and cancel hideRunnable for the auto-hide.
	 */
	Handler handler = new VideoProgressHandler(this);
	Runnable hideRunnable = new VideoHideRunnable(this);
	Timer timer = new Timer();
	/** 暂停时记下的位置，重新准备好后从这里继续 */
	int seekPosition;
	/** 播放完是否直接关闭 */
	boolean finishOnComplete;
	/** 用户暂停时为true，此时不显示缓冲提示 */
	boolean isLoading;
	float downX;
	float downY;
	int startX;
	int startY;
	/**
	 * System touch slop in pixels, read in onCreate.
	 */
	int touchSlop;
	boolean isTap = true;
	int screenWidth;
	private int screenHeight;
	/**
	 * True from the start because both bars are visible when the layout is built.
	 */
	private boolean controlsShown = true;
	private AudioManager audioManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int pad = (int) (10 * metrics.density);

		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		videoView = new FullScreenVideoView(this);
		root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		loadingView = new ProgressBar(this);
		root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		LinearLayout top = new LinearLayout(this);
		// Half-transparent black (alpha 0x80) behind both bars.
		top.setBackgroundColor(0x80000000);
		top.setPadding(pad, pad, pad, pad);
		ImageView closeButton = new ImageView(this);
		closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		closeButton.setOnClickListener(new VideoCloseListener(this));
		top.addView(closeButton);
		topLayout = top;
		root.addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

		LinearLayout bottom = new LinearLayout(this);
		bottom.setBackgroundColor(0x80000000);
		bottom.setGravity(Gravity.CENTER_VERTICAL);
		bottom.setPadding(pad, pad, pad, pad);
		playButton = new ImageView(this);
		playButton.setImageResource(android.R.drawable.ic_media_pause);
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePlay();
			}
		});
		bottom.addView(playButton);
		currentTimeView = new TextView(this);
		currentTimeView.setTextColor(Color.WHITE);
		currentTimeView.setText("00:00");
		currentTimeView.setPadding(pad, 0, pad, 0);
		bottom.addView(currentTimeView);
		seekBar = new SeekBar(this);
		// Max is 100, so progress is measured out of 100 steps.
		seekBar.setMax(100);
		seekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
		bottom.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		durationView = new TextView(this);
		durationView.setTextColor(Color.WHITE);
		durationView.setText("00:00");
		durationView.setPadding(pad, 0, 0, 0);
		bottom.addView(durationView);
		controlLayout = bottom;
		root.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(root);

		videoView.setOnTouchListener(new VideoTouchListener(this));
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));
		String url = getIntent().getStringExtra("url");
		// Without a url the spinner hides and an error toast shows, but the activity stays open.
		if (url != null) {
			videoView.setVideoURI(Uri.parse(url));
		} else {
			handleError();
		}
	}

	static String formatTime(int millis) {
		// Example: 125300 ms gives 125 s, shown as "02:05"; minutes don't roll over into hours, so
		// 3700 s shows "61:40".
		int seconds = millis / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	private void togglePlay() {
		if (videoView.isPlaying()) {
			videoView.pause();
			// Marks a user pause so onResume does not restart playback.
			isLoading = true;
			playButton.setImageResource(R.drawable.video_btn_down);
		} else {
			videoView.start();
			isLoading = false;
			playButton.setImageResource(android.R.drawable.ic_media_pause);
		}
	}

	/**
	 * 播放完后控制栏回到开始状态并保持显示
	 */
	final void resetControls() {
		seekPosition = 0;
		// Cleared again after toggleControls, which posts a new hide, so the bars stay up after
		// completion.
		handler.removeCallbacks(hideRunnable);
		if (!controlsShown) {
			toggleControls();
			handler.removeCallbacks(hideRunnable);
		}
	}

	final void handleError() {
		loadingView.setVisibility(View.GONE);
		AppUtils.showToast(this, "视频无法播放");
	}

	/**
	 * 显示或隐藏上下两栏，显示后5秒自动隐藏
	 */
	final void toggleControls() {
		// Any pending auto-hide is cancelled first so only the newest show schedules one.
		handler.removeCallbacks(hideRunnable);
		if (controlsShown) {
			// The flag flips at once, before the 300 ms fades end.
			controlsShown = false;
			Animation topFade = new AlphaAnimation(1f, 0f);
			topFade.setDuration(300);
			topFade.setAnimationListener(new ControllerFadeOutListener(this));
			topLayout.startAnimation(topFade);
			Animation bottomFade = new AlphaAnimation(1f, 0f);
			bottomFade.setDuration(300);
			bottomFade.setAnimationListener(new ToolbarFadeOutListener(this));
			controlLayout.startAnimation(bottomFade);
		} else {
			controlsShown = true;
			topLayout.setVisibility(View.VISIBLE);
			controlLayout.setVisibility(View.VISIBLE);
			// Showing is immediate, with no fade in.
			handler.postDelayed(hideRunnable, 5000L);
		}
	}

	final void increaseBrightness(float distance) {
		// A drag the full screen height changes brightness by 1.0.
		changeBrightness(distance / screenHeight);
	}

	final void decreaseBrightness(float distance) {
		changeBrightness(-distance / screenHeight);
	}

	private void changeBrightness(float change) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// A negative value means the window follows the system setting, so 0.5 is the starting
		// point; the result is clamped to 0.01–1 so it never reaches 0.
		float brightness = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
		params.screenBrightness = Math.max(0.01f, Math.min(1f, brightness + change));
		getWindow().setAttributes(params);
	}

	final void increaseVolume(float distance) {
		changeVolume(distance);
	}

	final void decreaseVolume(float distance) {
		changeVolume(-distance);
	}

	private void changeVolume(float distance) {
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Example: max 15, height 1920, drag 640 px gives round(0.333 × 15) = 5 steps up, clamped
		// to 0..max; flags 0 shows no volume panel.
		int volume = Math.max(0, Math.min(max, current + Math.round(distance / screenHeight * max)));
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

	final void seekForward(float distance) {
		seekBy(distance);
	}

	final void seekBackward(float distance) {
		seekBy(-distance);
	}

	/** 横向划过整个屏幕宽度相当于整段视频 */
	private void seekBy(float distance) {
		int duration = videoView.getDuration();
		// Duration is not positive before the video is prepared, so seeks are ignored then.
		// Example: width 1080, drag 270 px, duration 60000 ms moves 15000 ms, clamped to
		// 0..duration.
		if (duration > 0) {
			int position = videoView.getCurrentPosition() + (int) (distance / screenWidth * duration);
			videoView.seekTo(Math.max(0, Math.min(duration, position)));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saved before pausing so onResume can seek back here.
		seekPosition = videoView.getCurrentPosition();
		videoView.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A position of 0, at the start or after resetControls, means nothing to restore.
		if (seekPosition > 0) {
			videoView.seekTo(seekPosition);
			// A video the user paused stays paused after returning.
			if (!isLoading) videoView.start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelled along with the handler's pending messages so nothing touches the views after
		// destroy.
		timer.cancel();
		handler.removeCallbacksAndMessages(null);
		videoView.stopPlayback();
	}

	@Override
	public void finish() {
		super.finish();
		// Runs on every finish, so the screen always slides out to the bottom.
		overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
	}
}
