/*
 * Ring progress indicator that draws a full ring, then covers the part not yet done with a second
 * stroke. Colors, max, progress and both stroke widths are read from styled attributes. Every
 * invalidate reapplies the stored colors and widths to the two paints, so the setters only store a
 * value and call invalidate.
 */
package com.bratevel.newcustom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bratevel.common.util.ScreenUtils;
import com.bratevel.mobileforzhydnew.reader.R;

// 百分比圆圈
public class DonutProgress extends View {

    private int progressColor;
    private int ringColor;
    private float progressWidth;
    private float ringWidth;
    private int progress = 0;
    private int max = 100;

    private Paint progressPaint;
    private Paint ringPaint;
    private RectF progressRect = new RectF();
    private RectF ringRect = new RectF();

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DonutProgress, defStyle, 0);
        progressColor = ta.getColor(R.styleable.DonutProgress_donut_progress_color, getResources().getColor(R.color.double_default_color));
        ringColor = ta.getColor(R.styleable.DonutProgress_donut_ring_color, getResources().getColor(R.color.common_red_color));
        int max = ta.getInt(R.styleable.DonutProgress_donut_max, this.max);
        // A non-positive max from the attributes is ignored and 100 is kept, which also keeps the
        // modulo in setProgress off zero.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
        setProgress(ta.getInt(R.styleable.DonutProgress_donut_progress, 0));
        // The widths are read after setProgress has already run initPaints with zero widths, so
        // the initPaints call below is what applies them.
        progressWidth = ta.getDimension(R.styleable.DonutProgress_donut_progress_width, ScreenUtils.getTwoDpPixels(this.getResources()));
        ringWidth = ta.getDimension(R.styleable.DonutProgress_donut_ring_width, ScreenUtils.getTwoDpPixels(this.getResources()));
        ta.recycle();
        initPaints();

    }

    private void initPaints() {
        // Paints are created lazily because invalidate reaches here from the constructor before
        // any paint exists.
        if (progressPaint == null) {
            progressPaint = new Paint();
        }

        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(progressWidth);

        if (ringPaint == null) {
            ringPaint = new Paint();
        }

        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(ringWidth);
    }

    public final void setProgress(int pro) {
        this.progress = pro;
        if (progress > max) {
            // Values above max wrap by modulo: with max 100, 130 becomes 30, while exactly 100 is
            // kept.
            progress %= max;
        }
        invalidate();
    }

    public final void setRingColor(int color) {
        this.ringColor = color;
        invalidate();
    }

    @Override
    public void invalidate() {
        initPaints();
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Pulls all four edges of the inner rect in by half the width difference. With a ring
        // width of 4 and a progress width of 2, diffDiam is 1 and both rects span 2 to w-2, h-2.
        float diffDiam = (ringWidth - progressWidth) / 2f;
        progressRect.set(progressWidth / 2f + diffDiam, progressWidth / 2f + diffDiam, getWidth() - progressWidth / 2f - diffDiam, getHeight() - progressWidth / 2f - diffDiam);
        ringRect.set(ringWidth / 2f, ringWidth / 2f, getWidth() - ringWidth / 2f, getHeight() - ringWidth / 2f);
        canvas.drawArc(ringRect, 0.0f, 360.0f, false, ringPaint);
        // The negative sweep runs counterclockwise from the top over the unfinished share. At 25
        // of 100 the sweep is -270, which leaves the first quarter clockwise from the top in ring
        // color. At max the sweep is 0 and the whole ring shows; at 0 the progress paint covers
        // all of it.
        canvas.drawArc(progressRect, 270f, ((float) progress / (float) max) * 360f - 360f, false, progressPaint);
    }
}
