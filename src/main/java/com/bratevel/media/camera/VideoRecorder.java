/*
 * Records video from camera 0 into numbered MP4 segments inside an output directory that is
 * emptied on construction. openCamera sets up the camera and its preview display, startPreview
 * shows the preview, and startRecording hands the camera to a new MediaRecorder that writes the
 * next segment. stopRecording ends the segment and locks the camera again, so preview or another
 * segment can follow. The list of files keeps every segment path in order, and release frees the
 * camera.
 */
package com.bratevel.media.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.bratevel.media.store.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public final class VideoRecorder {
    private Context context;
    private MediaRecorder recorder;
    private SurfaceHolder holder;
    private android.hardware.Camera camera;
    /**
     * Each path is added before prepare runs, so a segment whose start failed stays in the list.
     */
    private LinkedList<String> files=new LinkedList<String>();
    public  boolean recording = false;
    /**
     * Incremented before each recording, so the first segment is 1.mp4.
     */
    private int segmentIndex=0;
    private String outputDir=null;

    public VideoRecorder(Context context,String path){
        this.context=context;
        this.outputDir=path;
        // Deleting the directory's contents stops old segments from mixing with the new numbering,
        // which restarts at 1.
        FileUtils.deleteRecursively(path);
    }
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }
        camera = null;
    }
    public void release() {
        releaseCamera();
        this.holder=null;
    }
    /////////////////-----------------视频录制------------------------///////////////////
    public void startRecording(Surface surface){
        if(camera==null){
            // Opens the camera with the stored holder only when none is open yet; an open camera
            // is reused for the next segment.
            openCamera(holder);
        }
        if(camera==null){
            this.holder=null;
            return;
        }
        this.recording=true;
        ++segmentIndex;

        recorder = new MediaRecorder();
        recorder.reset();
        // 解锁摄像头交给 MediaRecorder 使用
        camera.unlock();
        camera.stopPreview();
        recorder.setCamera(camera);
        recorder.setOrientationHint(90);
        // 设置视频音频的来源
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 输出格式为MPEG_4
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // 设置视频编码格式为H264
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // 2 * 1024 * 1024 = 2,097,152 bits per second.
        recorder.setVideoEncodingBitRate(2 * 1024 * 1024);

        // 设置音频编码
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 希望有预览图像
        recorder.setPreviewDisplay(surface);
        // For example, an output directory of /a/v and segment 3 give /a/v/3.mp4.
        String file = this.outputDir+File.separator+ segmentIndex+".mp4";
        FileUtils.ensureParentDirectory(file);
        recorder.setOutputFile(file);
        files.add(file);
        try {
            recorder.prepare();
            recorder.start();
        }catch (IllegalStateException e){
            // On failure the recorder is released and the camera closed, so the next
            // startRecording opens the camera again.
            recording=false;
            e.printStackTrace();
            recorder.release();
            recorder = null;
            releaseCamera();
        } catch (Exception e){
            recording=false;
            e.printStackTrace();
            recorder.release();
            recorder = null;
            releaseCamera();
        }
    }
    public void openCamera(SurfaceHolder holder){
        try {

            // Open camera 0.
            camera = android.hardware.Camera.open(0);
            android.hardware.Camera.Parameters params = camera.getParameters();
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            Camera.Size s=null;
            if(sizes.size()!=1){
                Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // The preview width limit is half the display height; for example, 1920 gives 960,
                // and the same first-fit-else-last scan as CameraController picks the size.
                int maxWidth=(int)(size.y/2.0f);

                s=sizes.get(0);
                // 取第一个宽度不超过上限的尺寸，都超过时取最后一个
                for(Camera.Size mySize:sizes){
                    s=mySize;
                    if(maxWidth>=mySize.width){
                        break;
                    }
                }
            }else{
                s=sizes.get(0);
            }
            params.setPreviewSize(s.width ,s.height );
            params.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_AUTO);
            if(params.getSupportedFocusModes().contains(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)){
                params.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(params);
            camera.setDisplayOrientation(90);
            // An IOException here is only printed, and the camera stays open with its parameters
            // already set.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void startPreview(){
        if(camera!=null) {
            camera.startPreview();
        }
    }
    public void stopRecording(){
        // The guard makes repeated calls, or calls after a failed start, do nothing.
        if (recorder != null && recording) {
            try {

                // The error listener and preview display are cleared before stop, so neither is
                // used while the recorder shuts down.
                recorder.setOnErrorListener(null);
                recorder.setPreviewDisplay(null);
                recorder.stop();
                recorder.release();
            } catch (Exception e) {
                // Errors from stop are only printed; the recorder is released, dropped and
                // recording is cleared anyway.
                e.printStackTrace();
                recorder.release();
            }
            recorder = null;
            recording = false;
            // Locking takes the camera back from MediaRecorder so this class can use it for
            // preview or the next segment.
            camera.lock();
        }
    }
}
