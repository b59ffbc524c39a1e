package com.bratevel.common.guide.view;

import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.bratevel.mobileforzhydnew.reader.R;

public final class ShimmerPainter {

	/* *
	 * Offset used when translating the gradient
	 */
	private float shimmerWidth;

	/* *
	 * The matrix used to translate the gradient.
	 */
	private Matrix matrix;

	/* *
	 * The base color for the text
	 */
	private int baseColor;

	/* *
	 * The end color for the mask
	 */
	private int highlightColor;

	/* *
	 * The paint used to draw the text
	 */
	private Paint paint;

	/* *
	 * Flag set up at the first measure
	 */
	private boolean started;

	/* *
	 * Flag saying whether the shimmer is currently drawn
	 */
	private boolean running;

	/* *
	 * The gradient used to do the masking
	 */
	private LinearGradient gradient;

	/* *
	 * Reference to the owning view
	 */
	private View view;
	
	private ShimmerStartCallback callback;
	
	public ShimmerPainter(final View theView, final Paint thePaint, final AttributeSet theAttrs) {
		view = theView;
		paint = thePaint;

		highlightColor = 0x444444;
		if (theAttrs != null) {
	        // Attribute index 0 of MaskedView is the highlight color; recycle in finally returns
	        // the array even if reading throws.
	        TypedArray a = view.getContext().obtainStyledAttributes(theAttrs, R.styleable.MaskedView, 0, 0);
	        if (a != null) {
	            try {
	            	highlightColor = a.getColor(0, 0x444444);
	            }catch (Exception e) {
	                Log.e("ShimmerTextView", "Error while creating the view:", e);
	            } finally {
	            	a.recycle();
	            }
	        }
		}

		matrix = new Matrix();
	}

	/**
	 * Create the gradient used for the mask
	 */
	private void createGradient() {
		// Runs from x=width to x=0 with the base color at both ends and the highlight in the
		// middle; CLAMP keeps the base color outside. For width 300, the highlight sits at x=150.
		gradient = new LinearGradient(view.getWidth(), 0, 0, 0,
				new int[] { baseColor, highlightColor, baseColor },
				new float[] { 0, 0.5f, 1 }, Shader.TileMode.CLAMP);
		// Setting the shader on the text paint makes the gradient color the glyphs instead of the
		// plain text color.
		paint.setShader(gradient);
	}

	/**
	 * @param theBaseColor
	 *            The base color for the text
	 */
	public final void setBaseColor(final int theBaseColor) {
		baseColor = theBaseColor;
		// Before start() the width may be 0, so the gradient is built later by start().
		if (started) {
			createGradient();
		}
	}
	
	/**
	 * @param theOffset
	 *            The offset drawShimmer translates the gradient by
	 */
	public final void setGradientX(final float theOffset) {
		shimmerWidth = theOffset;
	}

	public final void setStartCallback(final ShimmerStartCallback theCallback) {
		callback = theCallback;
	}

	/**
	 * Enable or disable the shimmering
	 * 
	 * @param theFlag
	 *            <code>true</code> to enable the shimmering,
	 *            <code>false</code> to disable it
	 */
	public final void setRunning(final boolean theFlag) {
		running = theFlag;
	}

	/**
	 * Gets whether the painter has been started
	 * 
	 * @return <code>true</code> if the painter has been started,
	 *         <code>false</code> otherwise
	 */
	public final boolean isStarted() {
		return started;
	}
	
	/**
	 * Called on every size change: the gradient is rebuilt each time, but started and the callback
	 * happen only once.
	 */
	protected final void start() {
        createGradient();
        if (!started) {
            started = true;
            if (callback != null) {
            	callback.onStart();
            }
        }
	}
	
    public final void drawShimmer() {
		// Requires start() to have built the gradient.
		if (running) {
			// Puts the shader back after a stopped phase removed it.
			if (paint.getShader() == null) {
				paint.setShader(gradient);
			}
			// Offset is width minus 1.5 × shimmerWidth; width 300 and shimmerWidth 100 give 150.
			int translate = (int) (shimmerWidth * 1.5f);
			if (view != null) {
				translate = view.getWidth() - translate;
			}
			// Draw using the gradient as a mask
			matrix.setTranslate(translate, 0);
            gradient.setLocalMatrix(matrix);
		} else {
			// Without a shader the text returns to its plain color.
			paint.setShader(null);
		}
    }

}
