package com.bratevel.common.page.cache;

import android.graphics.PointF;
import android.util.SparseArray;

import com.artifex.mupdfdemo.MuPDFCore;

/**
 * {@link PageSizeCache} simple utility to handle requests for page size and cache them for later use,
 * the listener will be notified when a page size has been loaded.
 * 
 */
public class PageSizeCache {

    @SuppressWarnings("unused")
	private static final String TAG = PageSizeCache.class.getName();

    /** Loaded page-sizes indexed by page */
    SparseArray sizes = new SparseArray();
    
    /** Page-sizes being loaded indexed by page */
    SparseArray pending = new SparseArray();
    
    /** Callback for events. */
    PageSizeListener listener;
    
    /** Document the page sizes are read from. */
    final MuPDFCore core;
    
    public PageSizeCache( MuPDFCore core, PageSizeListener listener ) {
        this.core = core;
        this.listener = listener;
    }
    public final void requestPageSize(int page) {
        // After reset(true) pending is null and requests are ignored. A page already pending is
        // not requested again, and a load that returned null leaves it pending.
        if ( pending != null && pending.get(page) == null ) {
            pending.put(page, page);
            new PageSizeLoader(this,page).execute();
        }
    }

    /** Empty the cache; on shutdown the maps are released as well. */
    public final void reset(boolean shutdown) {
        // Must not be called again after reset(true), because the maps are null by then.
        pending.clear();
        sizes.clear();
        if ( shutdown ) {
            pending = null;
            sizes = null;
        }
    }
    /** Get cached pagesize, or null. */
    public final PointF getCachedPageSize(int page) {
        // Returns null for pages not loaded yet. Throws once reset(true) has released the maps.
        return (PointF)sizes.get(page);
    }
    
}
