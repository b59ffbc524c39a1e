/*
 * Thumbnail view that paints a PageSlot's bitmaps on a white background, scaled into the bounds
 * given to setPage. A facing slot is laid out into left and right rects by layout. A single slot
 * stretches its left bitmap over the whole bounds.
 */
package com.bratevel.view.mupdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bratevel.common.page.cache.PageSlot;

/**
 * 用于显示页面预览图
 * 
 */
public class PDFPreviewView extends ImageView {

	private RectF bm;
	private PageSlot render;

	public PDFPreviewView(Context context) {
		super(context);
	}

	public PDFPreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setPage(final PageSlot render, RectF bm) {
		this.render = render;
		if (bm != null) {
			// The rect is copied, so later changes by the caller do not move the drawing. A null
			// rect becomes an empty one, which onDraw treats as nothing to draw.
			this.bm = new RectF(bm);
		} else {
			this.bm = new RectF();
		}
		invalidate();
	}

	@Override
	protected void onDraw(final Canvas canvas) {

		canvas.drawColor(Color.WHITE);
		// With no slot or empty bounds only the white fill is drawn; getView relies on this to
		// blank a recycled item.
		if (render != null && bm != null && !bm.isEmpty()) {
			if (render.isFacing()) {
				render.layout(bm);
				if (render.getLeftBitmap() != null) {
					canvas.drawBitmap(render.getLeftBitmap(),null, render.getLeftRect(), null);
				}
				if (render.getRightBitmap() != null) {
					canvas.drawBitmap(render.getRightBitmap(), null, render.getRightRect(), null);
				}
			} else {
				if (render.getLeftBitmap() != null) {
					canvas.drawBitmap(render.getLeftBitmap(), null, bm, null);
				}
			}
		}
	}

}
