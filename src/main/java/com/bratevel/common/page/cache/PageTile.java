/*
 * Pairs a tile rectangle with a BitmapHolder. The bitmap is read through the holder, and release
 * recycles it and drops both references, so afterwards getTileBitmap and getRect both return null.
 */
package com.bratevel.common.page.cache;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * A held bitmap together with the rectangle it covers.
 */
public final class PageTile {
    /** Holder for bitmap. */
    private BitmapHolder holder;
    private Rect rect;
    public final Rect getRect() {
        return rect;
    }
    public final void setRect( Rect newValue ) {
        this.rect = newValue;
    }
    public final void setHolder( BitmapHolder holder ) {
        this.holder = holder;
    }
    public final Bitmap getTileBitmap() {
        return holder == null ? null : holder.getBitmap();
    }
    public final void release() {
        if ( holder != null )
            holder.recycle();
        holder = null;
        rect = null;
    }
}
