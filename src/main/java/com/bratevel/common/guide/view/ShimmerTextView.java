/*
 * Text view that shimmers by letting a ShimmerPainter place a gradient shader on its own text
 * paint. The animator moves the gradient through setGradientX, and each onDraw lets the painter
 * position or remove the shader before the text is painted. The first size change starts the
 * painter and fires any waiting start callback.
 */
package com.bratevel.common.guide.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.bratevel.common.view.MyNormalTextView;

/**
 * A simple TextView that has a shimmering effect. The shimmering can be
 * activated and deactivated programmatically.
 */
public class ShimmerTextView extends MyNormalTextView implements Shimmerable {

    /* *
     * The Effect we apply
     */
	private ShimmerPainter shimmer;

    public ShimmerTextView(Context context) {
        super(context);
        shimmer = new ShimmerPainter(this, this.getPaint(), null);
        shimmer.setBaseColor(getCurrentTextColor());
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shimmer = new ShimmerPainter(this, this.getPaint(), attrs);
        shimmer.setBaseColor(getCurrentTextColor());
    }

    public ShimmerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shimmer = new ShimmerPainter(this, this.getPaint(), attrs);
        shimmer.setBaseColor(getCurrentTextColor());
    }

    /* *
     * {@inheritDoc}
     */
    @Override
	public final void setStartCallback(ShimmerStartCallback callback) {
    	shimmer.setStartCallback(callback);
    }

    /**
     * The property ShimmerAnimator animates: moves the highlight and redraws.
     */
    public final void setGradientX(float gradientX) {
        shimmer.setGradientX(gradientX);
        // Invalidate so onDraw repositions the gradient on the next frame.
        invalidate();
    }

    /* *
     * {@inheritDoc}
     */
    @Override
	public final void setShimmering(boolean running) {
    	shimmer.setRunning(running);
    }

    /* *
     * {@inheritDoc}
     */
    @Override
	public final boolean isShimmering() {
        // True once the view has been sized, not while animating; ShimmerAnimator uses it to start
        // at once or wait for the start callback.
        return shimmer.isStarted();
    }

    @Override
    public void onDraw(final Canvas canvas) {
    	if (shimmer != null) {
    		shimmer.drawShimmer();
    	}
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        if (shimmer != null) {
        	// Rebuilds the gradient for the new width on every resize; the start callback runs
        	// only the first time.
        	shimmer.start();
        }
    }

	@Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // The painter is assigned only after the superclass constructor returns, so calls made
        // before then find it null.
        if (shimmer != null) {
        	shimmer.setBaseColor(getCurrentTextColor());
        }
    }
    
    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        if (shimmer != null) {
        	shimmer.setBaseColor(getCurrentTextColor());
        }
    }
}
