/*
 * Holds at most one bitmap under the object lock; setBitmap recycles the old one before storing
 * the new, while detach forgets it without recycling, leaving the bitmap usable elsewhere.
 */
package com.bratevel.common.page.cache;

import android.graphics.Bitmap;

/**
 * Hold a bitmap. 
 */
public final class BitmapHolder {

    private Bitmap bitmap = null;
    
    public BitmapHolder() {
    }
    public synchronized void recycle() {
        if ( bitmap != null && ! bitmap.isRecycled() )
            bitmap.recycle();
        bitmap = null;
    }
    public synchronized void setBitmap(Bitmap bitmap) {
        recycle();
        this.bitmap = bitmap;
    }
    public synchronized void detach() {
        bitmap = null;
    }
    public synchronized Bitmap getBitmap() {
        return bitmap;
    }
}
