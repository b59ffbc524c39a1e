/*
 * Image view that paints a filled triangle in the theme color behind its image.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bratevel.common.util.AppUtils;

public class TriangleImageView extends ImageView {

	private Paint paint;
	private Path path;

	public TriangleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		path = new Path();
		paint.setColor(AppUtils.getThemeColor(context));
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The triangle spans the top edge and the right edge: for a 100x50 view its corners are
		// (0,0), (100,0) and (100,50), and super.onDraw then draws the image over it.
		if (getWidth() != 0) {
			path.reset();
			path.moveTo(0, 0);
			path.lineTo(getWidth(), 0);
			path.lineTo(getWidth(), getHeight());
			path.lineTo(0, 0);
			canvas.drawPath(path, paint);
		}
		super.onDraw(canvas);
	}
}
