/*
 * An ImageView that scales its drawable to cover the whole view and then crops it. The image
 * matrix is recomputed before every draw and on every frame change. Horizontal overflow is split
 * evenly between both sides, while only a seventh of the vertical overflow is shifted off the top,
 * so the crop sits nearer the top than a centered crop would.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyCropImageView extends ImageView {

    public MyCropImageView(Context context) {
        super(context);
        setupImageView();
    }

    public MyCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupImageView();
    }

    private void setupImageView() {
        setDrawingCacheEnabled(true);
        setScaleType(ScaleType.MATRIX);
    }

    private void applyCenterCrop() {
        // Without a drawable, the current matrix is left untouched.
        if (getDrawable() == null) {
            return;
        }

        // The view's own matrix is edited in place. setScale replaces any earlier scale or
        // translation before the new offset is added.
        Matrix matrix = getImageMatrix();

        // The larger of the two scale factors makes the image cover both dimensions. For example,
        // a 400x200 image in a 200x200 view gives scaleX 0.5 and scaleY 1, so the scale is 1.
        float scaleX = (float) getWidth() / (float) getDrawable().getIntrinsicWidth();
        float scaleY = (float) getHeight() / (float) getDrawable().getIntrinsicHeight();
        float scale;

        if (scaleX > scaleY) {
            scale = scaleX;
        } else {
            scale = scaleY;
        }

        matrix.setScale(scale, scale, 0, 0);

        float dx = (scale * getDrawable().getIntrinsicWidth() - getWidth()) / 2f;
        if (dx < 0) {
            dx = 0;
        }

        // Only a seventh of the vertical overflow is shifted off: 700 px of extra height moves the
        // image up by 100 px.
        float dy = (scale * getDrawable().getIntrinsicHeight() - getHeight()) / 7f;
        if (dy < 0) {
            dy = 0;
        }

        matrix.postTranslate(-dx, -dy);

        setImageMatrix(matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        applyCenterCrop();
        super.onDraw(canvas);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        applyCenterCrop();
        return super.setFrame(l, t, r, b);
    }

}
