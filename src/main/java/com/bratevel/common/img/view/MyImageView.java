/*
 * Image view that fits its bitmap on first draw and then lets the user drag and pinch-zoom it by
 * editing the image matrix. setImageBitmap clears the fit, and onDraw computes it once a bitmap is
 * set and keeps it as initMatrix. Each gesture rebuilds matrix from the savedMatrix snapshot taken
 * when it began, and dragging only works while the image is scaled beyond its fitted scale.
 */
package com.bratevel.common.img.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bratevel.common.log.LogUtil;

public class MyImageView extends ImageView {
	public boolean fitted = false;
	public Matrix matrix = new Matrix();
	
	public Matrix savedMatrix = new Matrix();
	public Matrix initMatrix = new Matrix();
	public float[] initValues = new float[9];

	public float startTransX;
	public float startTransY;

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	
	public int mode = NONE;
	
	public PointF lastPoint = new PointF();
	public PointF midPoint = new PointF();
	
	public float oldDist = 1f;

	public int imageWidth, imageHeight;
	public int viewWidth, viewHeight;
	
	public Bitmap bitmap;
	
	public float[] currentValues = new float[9];
	
	public MyImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
	

	private void updateValues(){
		matrix.getValues(currentValues );
	}
	
	private boolean stretch = false;
	
	public final void setImage(Bitmap bm, boolean stretch){
		this.stretch = stretch;
		setImageBitmap(bm);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (!fitted) {
			viewWidth = this.getWidth();
			viewHeight = this.getHeight();
			if (bitmap != null){
				imageWidth = bitmap.getWidth();
				imageHeight = bitmap.getHeight();
				float scaleX = (float)getWidth() * 1.0f / (float)imageWidth;
				float scaleY = (float)getHeight() * 1.0f / (float)imageHeight;
				// Without stretch the smaller ratio wins, so the whole image fits and the spare
				// space is split evenly: a 200x100 bitmap in a 400x400 view has scaleX 2 and
				// scaleY 4, so it is scaled by 2 and moved down (400 - 200) / 2 = 100.
				if (!stretch) {
					if (scaleX > scaleY) {
						float trWidth = viewWidth - bitmap.getWidth() * scaleY;
						this.matrix.postScale(scaleY, scaleY);
						this.matrix.postTranslate(trWidth / (float) 2, 0);
					} else {
						float trHeight = viewHeight - bitmap.getHeight() * scaleX;
						this.matrix.postScale(scaleX, scaleX);
						this.matrix.postTranslate(0, trHeight / (float) 2);
					}
				}else{
					// Stretch scales by the width ratio on both axes, so the image fills the width
					// and its height is whatever that gives.
					this.matrix.postTranslate(0, 0);
					this.matrix.postScale(scaleX, scaleX);
				} 
				setImageMatrix(matrix);
				initMatrix.set(matrix);
				matrix.getValues(initValues);
				fitted = true;
			}
		}
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			LogUtil.warn("FLAG", "ACTION_DOWN");
			updateValues();
			matrix.set(getImageMatrix());
			savedMatrix.set(matrix);
			lastPoint.set(event.getX(), event.getY());
			startTransX = currentValues[Matrix.MTRANS_X];
			startTransY = currentValues[Matrix.MTRANS_Y];
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			LogUtil.warn("FLAG", "ACTION_POINTER_DOWN");
			oldDist = spacing(event);
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1))
						/ 2);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			LogUtil.warn("FLAG", "ACTION_UP");
			updateValues();
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			updateValues();
			final boolean imgEnlarged = currentValues[Matrix.MSCALE_X] > initValues[Matrix.MSCALE_X];
			// An image at or below its fitted scale cannot be dragged; returning here also skips
			// setImageMatrix.
			if(!imgEnlarged && mode == DRAG){
				return false;
			}
			if (mode == DRAG) { 
				matrix.set(savedMatrix);
				float dx = event.getX() - lastPoint.x;
				float dy = event.getY() - lastPoint.y;
				// The clamps keep the image covering the view: dx may not exceed |startTransX|
				// (from -50, at most +50, bringing the left edge to 0). The lower bound keeps the
				// right edge, imageWidth times scale past the translation, from moving left of
				// viewWidth; dy works the same way.
				if(dx > Math.abs(startTransX)){
					dx = Math.abs(startTransX);
				}
				if(dy > Math.abs(startTransY)){
					dy = Math.abs(startTransY);
				}
				if(dx < -(startTransX - (-imageWidth * currentValues[Matrix.MSCALE_X]+viewWidth))){
					dx = -(startTransX - (-imageWidth * currentValues[Matrix.MSCALE_X]+viewWidth));
				}
				if(dy < -(startTransY - (-imageHeight * currentValues[Matrix.MSCALE_Y]+viewHeight))){
					dy = -(startTransY - (-imageHeight * currentValues[Matrix.MSCALE_Y]+viewHeight));
				}
    			matrix.set(savedMatrix);
    			matrix.postTranslate(dx, dy);
			} else if (mode == ZOOM) { 
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// Scaling is relative to the spacing when the second finger went down and is
					// applied to that snapshot about the midpoint, so fingers moving from 100 to
					// 150 px apart zoom 1.5x from there.
					final float tScale = newDist / oldDist;
					matrix.postScale(tScale, tScale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		setImageMatrix(matrix);
		return false;
	}
	
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		fitted = false;
		this.bitmap = bm;
		matrix.reset();
		super.setImageBitmap(bm);
	}

	
}
