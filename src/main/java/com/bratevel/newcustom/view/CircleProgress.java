/*
 * Round indicator drawn as a disc cut by a horizontal line whose height above the bottom tracks
 * progress against max. Colors, max and starting progress come from styled attributes by index.
 * Progress and color setters trigger a redraw, and onMeasure stores the bounds that onDraw fills.
 * The part below the line is drawn translucent and the part above it fully opaque, both in the arc
 * color.
 */
package com.bratevel.newcustom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bratevel.mobileforzhydnew.reader.R;

// 百分比圆圈
public class CircleProgress extends View {
    private int progress = 0;
    private int max = 100;
    private int mainColor;
    private int arcColor;
    private Paint paint = new Paint();
    private RectF arcBounds = new RectF();

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaint();

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgress, defStyle, 0);
        mainColor = ta.getColor(3, getResources().getColor(R.color.black));
        arcColor = ta.getColor(2, getResources().getColor(R.color.company_bottom_grey_color));
        // A non-positive max from the attributes is ignored, and the default of 100 is kept.
        int max = ta.getInt(1, this.max);
        if (max > 0) {
            this.max = max;
            invalidate();
        }

        setProgress(ta.getInt(0, 0));

        ta.recycle();
    }

    private void initPaint() {
        paint.setAntiAlias(true);
    }

    public final void setProgress(int pro) {
        this.progress = pro;
        if (progress > max) {
            // Values above max wrap: with max 100, 150 becomes 50, while exactly 100 stays and
            // fills to the top.
            progress %= max;
        }
        invalidate();
    }

    public final void setArcColor(int color) {
        this.arcColor = color;
        invalidate();
    }

    @Override
    public void invalidate() {
        initPaint();
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float offSet = ((float) progress / max) * getHeight();
        float skyLineOffHalfHeight = (getWidth() / 2.0f - offSet);
        // Angle in degrees between straight down and the point where the line meets the circle.
        // For a 200 by 200 view at 50 of 100, offSet is 100, the skyline is 0, and acos(0) gives
        // 90.
        float jiaodu = (float) (Math.acos(skyLineOffHalfHeight / (getWidth() / 2.0f)) * 180 / Math.PI);
        paint.setColor(arcColor);
        // The paint keeps its default fill style, and with no center point each arc fills the area
        // between the arc and its chord. At 90 degrees this is the upper half; at progress 0 it is
        // the whole disc.
        canvas.drawArc(arcBounds, 90 + jiaodu, 360 - jiaodu * 2, false, paint);

        // 旋转180度
        canvas.save();
        canvas.rotate(180, getWidth() / 2, getHeight() / 2);
        paint.setColor(arcColor);
        paint.setAlpha(180);
        // After the half turn, an arc that starts near the top lands at the bottom, filling the
        // lower segment of twice the angle at alpha 180.
        canvas.drawArc(arcBounds, 270 - jiaodu, jiaodu * 2, false, paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        arcBounds.set(0, 0, MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
