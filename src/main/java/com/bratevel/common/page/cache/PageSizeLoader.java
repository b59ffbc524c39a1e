package com.bratevel.common.page.cache;

import android.graphics.PointF;

import com.bratevel.view.mupdf.PageAsyncTask;

/**
 * {@link PageAsyncTask} that loads the size of a page from the owner's core, and the
 * resulting pagesize is cached in the owner's sizes.
 * 
 * NOTE : the listener is notified from onPostExecute.
 */
final class PageSizeLoader extends PageAsyncTask {
    
    /**
     * Its sizes, pending and listener are read back when the task completes.
     */
    final PageSizeCache owner;
    
    /** Stores the page to load. */
    private int page;
    
    public PageSizeLoader(PageSizeCache owner, int page) {
        this.owner = owner;
        this.page = page;
    }
    /**
     * The cached size wins over the core. Any exception from the core yields null, so nothing is
     * cached for that page.
     */
    private PointF loadPageSize() {
        PointF pageSize = null;
        try {
            pageSize = (PointF)owner.sizes.get(page);
            if ( pageSize == null ) {
            	if (owner.core != null) {
            		 pageSize = owner.core.getPageSize(page);
            	}
            }
        } catch ( Exception e ) {
        }
        return pageSize;
    }
    @Override
    protected final Object doInBackground(Object[] nativePointer) {
        // Runs off the main thread and reads owner.sizes from there.
        return loadPageSize();
    }
    @Override
    protected final void onPostExecute(Object result) {
        PointF size = (PointF) result;
        // The result is dropped when the task is cancelled, when the size is null, or after the
        // owner's shutdown reset.
        if ( size != null && ! isCancelled() && owner.pending != null && owner.sizes != null ) {
            owner.sizes.put (page, size);
            if ( owner.listener != null )
                owner.listener.onPageSizeLoaded(page, size);
            // The page leaves pending only after the listener has run.
            owner.pending.remove(page);
        } else if ( size == null && ! isCancelled() && owner.pending != null ) {
            // A failed load leaves pending so that the page can be requested again.
            owner.pending.remove(page);
        }
    }
	
}
