/*
 * Background task that first makes sure the shared preview size is known, then loads or renders
 * the bitmaps of one slot through the owner's loadBitmap, allowing both disk lookup and disk
 * writes. On the UI thread it unregisters itself from the owner's tasks and passes the slot to the
 * listener.
 */
package com.bratevel.common.page.cache;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.AsyncTask;

final class PreviewLoader extends AsyncTask {
    
    final PreviewCache owner;
    
    /** Stores the page to load. */
    private int page;
    private Object token;
    
    public PreviewLoader(PreviewCache owner, int page, Object token) {
        this.owner = owner;
        this.page = page;
        this.token = token;
    }
    /** Compute the preview size if needed, then load the page bitmaps into a slot. */
    @Override
    protected final Object doInBackground(Object[] nativePointer) {
        // Size comes from page 0 and the owner's resolution: for a 500x1000 page and resolution
        // 800, dr is 2.0 and the preview is 400x800.
        if (owner.pageSize == null ) {
        	owner.pageSize = new Point();
        	int scaleY = owner.resolution; 
        	if (owner.core != null) {
        		PointF pageSize = owner.core.getSinglePageSize( 0);
				double dr;
				float dw;
				dr = pageSize.y/pageSize.x;
				dw = (float)dr;
				int width = (int) (scaleY / dw);
				owner.pageSize.x = width;
	        	owner.pageSize.y = scaleY;
				if (owner.listener != null) {
					owner.listener.onSizeReady( owner.pageSize );
				}
        	}
        }
        
        PageSlot slot = new PageSlot();
        Bitmap bitmaps[];
        // In single-page mode an empty slot is still returned when the bitmap fails, whereas a
        // facing pair with a missing half yields null.
        if (owner.core.getDisplayPages() == 1 || page == 0) {
        	Bitmap bitmap = owner.loadBitmap(page, true, true);
			if (bitmap != null) {
				slot.setLeftBitmap(bitmap);
			}
		} else {
			 if (owner.core.getDisplayPages() == 2 && owner.core.countSinglePages() == 2*page) {
				 bitmaps = new Bitmap[1];
				 bitmaps[0] = owner.loadBitmap( 2*page - 1, true, true );
				 if (bitmaps[0] != null) {
					 slot.setLeftBitmap(bitmaps[0]);
				 }
			 } else {
				 slot.setFacing(owner.core.getDisplayPages() == 2);
				 bitmaps = new Bitmap[2];
				 int base = page;
				 int index = 0;				 
				 if (page != 0) {
					 index = 2*base - 1;
				 }
				 
				 bitmaps[0] = owner.loadBitmap( index, true, true);
				 index++;
				 bitmaps[1] = owner.loadBitmap( index, true, true);
				 if ( bitmaps[0] != null && bitmaps[1] != null) {
					 slot.setLeftBitmap(bitmaps[0]);
					 slot.setRightBitmap(bitmaps[1]);
				 } else {
					 slot = null;
				 }
			 }
		}
        return slot;
    }
    @Override
    protected final void onPostExecute(Object obj) {
    	PageSlot slot = (PageSlot) obj;
        // Nothing happens once the owner's maps are released or the task is cancelled; a null slot
        // still unregisters the task but is not reported.
        if (owner.tasks != null && owner.bitmaps != null && !isCancelled()) {
        	owner.tasks.remove(page);
            if (owner.listener != null && slot != null) {
            	owner.listener.onPageRendered(page,slot, token);
            }
        }
    }
}
