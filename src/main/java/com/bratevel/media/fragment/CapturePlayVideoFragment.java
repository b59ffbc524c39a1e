/*
 * Previews a recorded clip. loadData reads the target and temp directories from the arguments and
 * starts a VideoThumbnailTask, while the click and completion listeners drive the static helpers
 * playVideo, pauseVideo and combineVideos. Playback state is shared through package-visible
 * fields: playing and progressTimer are cleared together by resetPlayer, and each playVideo
 * replaces the progress thread with a new one. The clip is only reloaded into the VideoView when
 * videoPath differs from loadedPath, so pausing and playing again resumes the same source.
 * initView must have run before any play or pause helper touches the views.
 */
package com.bratevel.media.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bratevel.media.store.FileUtils;
import com.bratevel.media.store.TimeUtils;
import com.bratevel.media.view.CaptureVideoProgressView;
import com.bratevel.ids.LayoutIds;
import com.bratevel.ids.ViewIds;

import java.io.File;

/**
 * 视频预览
 */
public abstract class CapturePlayVideoFragment extends BaseFragment {
    ImageView playIcon;
    TextView durationView;
    private TextView cancelButton;
    private TextView confirmButton;
    ImageView saveButton;
    VideoView videoView;
    CaptureVideoProgressView progressView;
    String videoPath = null;
    String targetDir = null;
    private String tempDir = null;
    boolean playing = false;
    /**
     * Progress thread for the current playback; at most one is flagged running, because playVideo
     * calls resetPlayer before creating the next.
     */
    PlaybackProgressThread progressTimer = null;
    Handler handler = new Handler();
    private View.OnClickListener clickListener = new CapturePlayClickListener(this);
    /**
     * Path last handed to the VideoView, compared by playVideo to skip reloading an unchanged
     * clip.
     */
    private String loadedPath = null;

    // Clears the target directory, copies only the first segment there and deletes all segments
    static String combineVideos(CapturePlayVideoFragment fragment, String[] segments) {
        File dir = new File(fragment.targetDir);
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            for (File old : dir.listFiles()) {
                if (old.exists()) {
                    old.delete();
                }
            }
        }
        // No separator is added, so targetDir must end with one for the file to land inside it;
        // e.g. "/v/" and a time of 12345 give "/v/12345.mp4".
        String target = fragment.targetDir + System.currentTimeMillis() + ".mp4";
        Log.e("any", "videoCombinePath..." + target);
        // segments must hold at least one path, since index 0 is read unconditionally.
        FileUtils.copyFile(segments[0], target);
        for (int i = 0; i < segments.length; i++) {
            new File(segments[i]).delete();
        }
        return target;
    }

    /**
     * Does nothing when no video path is set; otherwise pauses, shows the play icon again and
     * stops the progress thread through resetPlayer.
     */
    static void pauseVideo(CapturePlayVideoFragment fragment) {
        if (!TextUtils.isEmpty(fragment.videoPath)) {
            fragment.videoView.pause();
            fragment.playing = false;
            fragment.setPlayIconVisible(fragment.playing);
            fragment.resetPlayer();
        }
    }

    /**
     * true hides the play icon; false shows it.
     */
    private void setPlayIconVisible(boolean isVisible) {
        if (isVisible) {
            playIcon.setVisibility(View.GONE);
        } else {
            playIcon.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Returns mm:ss text only for 0 or values above 1000; e.g. 0 gives "00:00", 61000 gives
     * "01:01", while 500 or exactly 1000 give null.
     */
    static String formatTime(int i) {
        String str = null;
        if (i > 1000 || i == 0) {
            str = TimeUtils.format(i);
        }
        return str;
    }

    static void showToast(CapturePlayVideoFragment fragment, String message) {
        Toast.makeText(fragment.activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Clears playing, clears the running flag of any progress thread and drops the reference,
     * leaving progressTimer null for the next playVideo.
     */
    final void resetPlayer() {
        playing = false;
        if (progressTimer != null)
            progressTimer.running = false;
        progressTimer = null;
    }

    /**
     * resetPlayer runs after start but before the new thread is created, so the previous progress
     * thread is told to stop and playing is then set back to true.
     */
    static void playVideo(CapturePlayVideoFragment fragment) {
        if (!TextUtils.isEmpty(fragment.videoPath)) {
            if (!fragment.videoPath.equals(fragment.loadedPath)) {
                fragment.videoView.setVideoPath(fragment.videoPath);
                fragment.loadedPath = fragment.videoPath;
            }
            fragment.videoView.start();
            fragment.resetPlayer();
            fragment.playing = true;
            fragment.setPlayIconVisible(fragment.playing);
            fragment.progressTimer = new PlaybackProgressThread(fragment);
            fragment.progressTimer.start();
        }
    }

    @Override
    public final View createView(final LayoutInflater inflater) {
        // Inflated without a parent; the fragment framework attaches the returned view.
        return inflater.inflate(LayoutIds.capture_play_video, null);
    }

    @Override
    public final void initView(final View parent) {
        playIcon = (ImageView) parent.findViewById(ViewIds.capture_play_icon);
        durationView = (TextView) parent.findViewById(ViewIds.capture_play_duration);
        cancelButton = (TextView) parent.findViewById(ViewIds.capture_play_cancel);
        confirmButton = (TextView) parent.findViewById(ViewIds.capture_play_confirm);
        saveButton = (ImageView) parent.findViewById(ViewIds.capture_play_save);
        videoView = (VideoView) parent.findViewById(ViewIds.capture_play_video_view);
        progressView = (CaptureVideoProgressView) parent.findViewById(ViewIds.capture_play_progress);
        // Registered before playback can start so the end of a clip is always reported to the
        // completion listener.
        videoView.setOnCompletionListener(new CapturePlayCompletionListener(this));
        progressView.reset();
        // 设置listener
        saveButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        // formatTime(0) gives "00:00" as the initial duration text.
        durationView.setText(formatTime(0));
        saveButton.setEnabled(false);
    }

    @Override
    public final void loadData() {
        // Both directory keys are read from the arguments, so the fragment must be created with an
        // arguments bundle.
        targetDir = this.getArguments().getString("targetvideodir");
        tempDir = this.getArguments().getString("tempvideodir");
        VideoThumbnailTask task = new VideoThumbnailTask(this, activity, tempDir);
        task.execute();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the progress thread once the fragment leaves its activity.
        resetPlayer();
    }
}
