/*
 * A VideoView whose measurement keeps the aspect ratio of a video size supplied from outside
 * through setVideoWidth and setVideoHeight. Until both values are positive, it measures like an
 * ordinary view, using getDefaultSize.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context) {
        super(context);
    }

    private int videoWidth;
    private int videoHeight;

    public final void setVideoWidth(int width) {
        videoWidth = width;
    }

    public final void setVideoHeight(int height) {
        videoHeight = height;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY specs, and returns the
        // video dimension only for UNSPECIFIED specs.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Cross-multiplying compares the aspect ratios without division. For a 1920x1080 video
            // in a 1080x1920 space, 1920*1920 > 1080*1080, so the video is wider than the space
            // and the height becomes 1080*1080/1920 = 607.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
