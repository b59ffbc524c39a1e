package com.bratevel.common.page.cache;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.bratevel.common.log.LogUtil;

/**
 * One displayed slot: a single page or a left/right pair of pages.
 */
public final class PageSlot {

    private RectF leftRect;
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;
    private RectF rightRect;
    private boolean facing = false;
    private boolean needsLayout = true;
    // we keep a copy of last RectF that was used to layout this page,
    // the halves are only recomputed when it changes
    private RectF lastRect = new RectF();
    public PageSlot() {
        this.needsLayout = true;
    }
    public final RectF getLeftRect() {
		return leftRect;
	}
	public final void setLeftBitmap(Bitmap bitmap) {
		this.leftBitmap = bitmap;
	}
    /**
     * Splits at wrect.right/2, which is the midpoint only when left is 0.
     */
    public final void layout(RectF wrect) {
        this.needsLayout = false;
        // lastRect starts empty, so a first call with an empty rect leaves both halves null.
        if ( ! lastRect.equals(wrect) ) {
            LogUtil.error("msg","pageRt:"+wrect);
            float w = wrect.right / 2.0f;
            RectF[] rt = new RectF[2];
            rt[0] = new RectF();
            rt[0].set( wrect.left, wrect.top, w, wrect.bottom);
            rt[1] = new RectF();
            // Starting one pixel early makes the halves overlap, e.g. 0,0,800,600 gives 0..400 and
            // 399..800.
            rt[1].set( w - 1.0f, wrect.top, wrect.right, wrect.bottom);
            leftRect = rt[0];
            rightRect = rt[1];
            lastRect.set(wrect);
        }    	
    }
	public final void setFacing(boolean b) {
		this.facing = b;
	}
	public final void setRightBitmap(Bitmap bitmap) {
		this.rightBitmap = bitmap;
	}
	public final boolean isFacing() {
		return facing;
	}
	public final RectF getRightRect() {
		return  rightRect;
	}
	public final Bitmap getLeftBitmap() {
		return leftBitmap;
	}
	public final Bitmap getRightBitmap() {
		return rightBitmap;
	} 
    public final void reset() {
        // lastRect is cleared, so a later layout with the same rect recomputes both halves.
        this.lastRect.setEmpty();
        this.needsLayout = true;
        this.leftBitmap = null;
        this.rightBitmap = null;
        this.leftRect = null;
        this.rightRect = null;
    }
}
