/*
 * Records a clip through the touch listener on the record button: surface callbacks open the
 * camera and start the preview once loadData has registered them, the press, release and
 * long-press helpers react to touches, and stopRecording ends both the timer thread and the
 * recorder. A press starts a RecordTimerThread and starts recording only if the recorder is idle
 * and the time held by the progress view is below the 10000 limit. On release, clips under 2000
 * are discarded and the progress reset; longer ones set recording and post message 0 to
 * RecordHandler. Subclasses supply onRecordStopped and the remaining BaseFragment callbacks.
 */
package com.bratevel.media.fragment;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bratevel.media.camera.VideoRecorder;
import com.bratevel.media.view.CaptureVideoProgressView;
import com.bratevel.ids.DrawableIds;
import com.bratevel.ids.LayoutIds;
import com.bratevel.ids.StringIds;
import com.bratevel.ids.ViewIds;

public abstract class CaptureRecordVideoFragment extends BaseFragment implements SurfaceHolder.Callback {

    private TextView backButton;
    private ImageView recordIcon;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView timeView;
    CaptureVideoProgressView progressView;
    private SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    VideoRecorder recorder;
    /**
     * Limit compared with the progress view's time before a new recording starts.
     */
    final int maxDuration = 10000;
    /**
     * Time taken from the progress view on each press and checked on release against the 2000
     * minimum.
     */
    int currentTime = 0;
    private String tempDir = null;
    boolean recording = false;
    private View.OnClickListener clickListener = new CaptureRecordClickListener(this);
    /**
     * Timer for the current press; stopRecording clears its running flag and drops it.
     */
    RecordTimerThread timerThread = null;
    private View.OnTouchListener touchListener = new CaptureRecordTouchListener(this);

    private void setRecordIcon(boolean isRecording) {
        if (isRecording) {
            recordIcon.setImageResource(DrawableIds.record_pressed);
        } else {
            recordIcon.setImageResource(DrawableIds.record_normal);
        }
    }

    static void onRecordPressed(CaptureRecordVideoFragment fragment) {
        fragment.setRecordIcon(true);
        // Time is read from the progress view, so a later press continues from where the bar
        // stands; at 10000 or more the timer thread still starts but the recorder is not started.
        fragment.currentTime = fragment.progressView.getCurrentTime();
        fragment.timerThread = new RecordTimerThread(fragment);
        fragment.timerThread.start();
        Log.e("msg", "currentTime :  " + fragment.currentTime);
        if (!fragment.recorder.recording && fragment.currentTime < fragment.maxDuration) {
            fragment.recorder.startRecording(fragment.surfaceHolder.getSurface());
        }
    }

    static void onRecordTouchMove() {}

    /**
     * The short branch stops timer and recorder here; the other branch does not stop them but
     * posts message 0 to the handler.
     */
    static void onRecordReleased(CaptureRecordVideoFragment fragment) {
        // Recordings shorter than two seconds are discarded
        if (fragment.currentTime < 2000) {
            Toast.makeText(fragment.activity, StringIds.record_too_short, Toast.LENGTH_SHORT).show();
            fragment.recording = false;
            fragment.currentTime = 0;
            // Progress bar and counter go back to zero, so the next press starts from the
            // beginning.
            fragment.progressView.setProgress(0.0F);
            fragment.stopRecording();
        } else {
            fragment.recording = true;
            fragment.handler.sendEmptyMessage(0);
        }
    }

    /**
     * Each part is guarded, so a call with no timer and an idle recorder only resets the icon.
     */
    final void stopRecording() {
        setRecordIcon(false);
        if (timerThread != null) {
            timerThread.running = false;
        }
        timerThread = null;

        if (recorder != null && recorder.recording) {
            recorder.stopRecording();
        }
    }

    /**
     * Marks recording and returns true in every case.
     */
    static boolean onRecordLongPress(CaptureRecordVideoFragment fragment) {
        fragment.recording = true;
        return true;
    }

    public abstract void onRecordStopped();

    @Override
    public final View createView(final LayoutInflater inflater) {
        View root = inflater.inflate(LayoutIds.capture_record_video, null);
        return root;
    }

    @Override
    public final void initView(final View parent) {
        backButton = (TextView) parent.findViewById(ViewIds.capture_record_back);
        recordIcon = (ImageView) parent.findViewById(ViewIds.capture_record_button);
        cancelButton = (TextView) parent.findViewById(ViewIds.capture_record_cancel);
        confirmButton = (TextView) parent.findViewById(ViewIds.capture_record_confirm);
        timeView = (TextView) parent.findViewById(ViewIds.capture_record_time);
        progressView = (CaptureVideoProgressView) parent.findViewById(ViewIds.capture_record_progress);
        surfaceView = (SurfaceView) parent.findViewById(ViewIds.capture_record_surface);
        backButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        recordIcon.setOnTouchListener(touchListener);
    }

    @Override
    public final void loadData() {
        // The callback is registered before recorder is assigned two lines below; surfaceCreated
        // uses recorder, so this method has to finish before the surface comes up.
        surfaceView.getHolder().addCallback(this);
        tempDir = this.getArguments().getString("tempvideodir");
        recorder = new VideoRecorder(activity, tempDir);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recorder != null) {
            recorder.release();
        }
        if (surfaceView != null) {
            surfaceView.destroyDrawingCache();
        }
        surfaceView = null;
    }

    /**
     * Created with this fragment as its argument; onRecordReleased posts message 0 to it for clips
     * of 2000 or more.
     */
    Handler handler = new RecordHandler(this);

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only keeps the latest holder; size and format changes are not acted on.
        this.surfaceHolder = holder;
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        this.surfaceHolder = holder;
        // The camera is opened on the holder before the preview is started.
        recorder.openCamera(holder);
        recorder.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // onDestroy calls release again when recorder is still set, and skips the surface cleanup
        // because surfaceView is nulled here.
        recorder.release();
        this.surfaceView = null;
        this.surfaceHolder = null;
    }
}
