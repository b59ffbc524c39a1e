/*
 * Image view that, when masking is on, tints every opaque pixel of its image with one solid color
 * while keeping the image's transparency. In that mode, resource images are decoded to bitmaps so
 * they pass through the masking in setImageBitmap. With masking off, both setters behave as a
 * plain ImageView.
 */
package com.bratevel.newcustom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bratevel.common.util.AppUtils;

// 可以遮蔽的MyMaskImageView
public class MyMaskImageView extends ImageView {

    private boolean masked = false;
    private Paint maskPaint;
    private Rect maskBounds = new Rect();

    public MyMaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyMaskImageView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        maskPaint = new Paint();
        maskPaint.setColor(AppUtils.getThemeColor(this.getContext()));
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps the destination alpha, so the filled rect colors only the areas where the
        // bitmap already has pixels.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public final void setMaskColor(int color) {
        // Affects only bitmaps set afterwards; the current image is not redrawn.
        maskPaint.setColor(color);
    }

    public final void setMaskedResource(int resId, boolean masked) {
        // The flag is set first because setImageResource reads it to choose the decode path.
        this.masked = masked;
        setImageResource(resId);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (masked) {
            try {
                // A mutable copy is needed to draw on, and the bitmap passed in is left untouched.
                Bitmap bitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
                Canvas maskingCanvas = new Canvas(bitmap);
                maskBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                maskingCanvas.drawRect(maskBounds, maskPaint);
                super.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.setImageBitmap(bm);
        }
    }

    @Override
    public void setImageResource(int resId) {
        if (masked) {
            Bitmap bm = BitmapFactory.decodeResource(getResources(), resId);
            setImageBitmap(bm);
        } else {
            super.setImageResource(resId);
        }
    }
}
