/*
 * Caches preview renders of pages at three levels: a weak in-memory map, JPEG files in a
 * previewcache directory, and fresh renders from the core. requestPage starts one PreviewLoader
 * per page to fill the cache in the background. getPageSlot builds a slot synchronously from
 * memory or disk and never renders. Both map a slot to single pages the same way, and the shared
 * pageSize must be known before anything is rendered.
 */
package com.bratevel.common.page.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.SparseArray;

import com.artifex.mupdfdemo.MuPDFCore;
import com.bratevel.common.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.WeakHashMap;

/**
 * {@link PreviewCache} simple utility to cache page renders for previewing.
 * 
 */
public class PreviewCache {

    @SuppressWarnings("unused")
	private static final String TAG = PreviewCache.class.getName();
    
    /** Running preview tasks indexed by page */
    SparseArray tasks = new SparseArray();

    /** Rendered page bitmaps indexed by page */
    WeakHashMap bitmaps = new WeakHashMap();

    /** Rendered page-size */
    Point pageSize;
    
    /** Callback for events. */
    PreviewListener listener;

    /** Document the previews are rendered from. */
    MuPDFCore core;

    /**
     * Target preview height in pixels; PreviewLoader derives the width from the first page's
     * aspect ratio.
     */
    int resolution;

    private String cacheDir;

    public PreviewCache( MuPDFCore core, PreviewListener listener, int resolution ) {
        this.core = core;
        this.listener = listener;
        this.resolution = resolution;
        cacheDir = core.getFileDirectory() + "/previewcache/";
        File file = new File(cacheDir);
        if (!file.exists()) {
        	file.mkdirs();
        }
    }    

    /**
     * Looks in memory, then on disk if lookInCache, then renders and writes to disk if
     * saveInCache. Returns null after clear(true).
     */
    final Bitmap loadBitmap(int page, boolean lookInCache, boolean saveInCache) {
        Bitmap bitmap = null;
        try {
            if (bitmaps == null) {
            	return null;
            }
            bitmap = (Bitmap)bitmaps.get(page);
            if (bitmap == null) {
            	if (!lookInCache) { // not in memory and the disk cache may not be used
            		return null;
            	}
            	// Each page has one file, named by an MD5 hash of a page-specific string, so a
            	// page always maps to the same file.
            	String cacheFile = cacheDir + AppUtils.md5("bratevel" + page + ".jpg");
            	File file = new File(cacheFile);
            	try {
            		if (file.exists() && file.canRead()) {
						bitmap = BitmapFactory.decodeFile(cacheFile);
						bitmaps.put(page, bitmap);
						// The first bitmap seen fixes pageSize for every later render, and the
						// listener learns it once.
						if ( pageSize == null ) {
							// extract the size
							pageSize = new Point();
							pageSize.x = bitmap.getWidth();
							pageSize.y = bitmap.getHeight();
							if ( listener != null )
								listener.onSizeReady( pageSize );
						}
						return bitmap;
            		}
            	} catch (Exception e) {
            		e.printStackTrace();
            		// A file that cannot be read or decoded is deleted so the next call renders
            		// the page anew.
            		file.delete();
            		bitmap = null;
            	} catch (Error e) {
            		e.printStackTrace();
            	}

            	// no cached bitmap were found let's render
            	if ( saveInCache && bitmap == null ) {
            		// Without a known size there is nothing to render into, so the result stays
            		// null; PreviewLoader sets pageSize before it gets here.
            		if (pageSize == null) {
            			return bitmap;
            		}
            		if (core == null) {
            			return bitmap;
            		}
            		// Renders at the shared preview size, so every cached page has the same pixel
            		// dimensions.
            		bitmap = Bitmap.createBitmap( pageSize.x, pageSize.y, Bitmap.Config.ARGB_8888);
            		core.drawSinglePage(page, bitmap, pageSize.x, pageSize.y, core.getCookie());
            		try {
            			FileOutputStream out = new FileOutputStream(file);
            			try {
            				bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            			} finally {
            				out.close();
            			}
            			// Checked again since clear(true) can null the map between the first check
            			// and here.
            			if (bitmaps != null) {
            				bitmaps.put(page, bitmap);
            			}
            		} catch (Exception e) {
            			e.printStackTrace();
            			// A failed write deletes the partial file; the rendered bitmap is still
            			// returned but not kept in memory.
            			file.delete();
            		}
            	}
            	return bitmap;
            }

            if ( pageSize == null ) {
            	pageSize = new Point();
            	pageSize. x = bitmap.getWidth() ;
            	pageSize .y = bitmap.getHeight();
            	if ( listener != null ) {
            		listener.onSizeReady( pageSize );
            	}
            }
        } catch ( Exception e ) {
        	e.printStackTrace();
        }
        return bitmap;
    }
    public final synchronized PageSlot getPageSlot(int page, boolean fromCache) {
    	PageSlot slot = new PageSlot();
    	Bitmap bitmap;
        // Slot 0 and single-page mode map straight to one page; saveInCache is false, so a page
        // missing from memory and disk gives a null slot instead of a render.
        if (core.getDisplayPages() == 1 || page == 0) {
			bitmap = loadBitmap(page, fromCache, false);
			if ( bitmap != null ) {
				slot.setLeftBitmap(bitmap);
			} else 
				slot = null;
		} else {
			 // The slot with 2*page == countSinglePages() shows one page, index 2*page-1.
			 if (core.getDisplayPages() == 2 && core.countSinglePages() == 2*page) {
				 // Example: with 10 pages, slot 5 shows only page 9.
				 bitmap = loadBitmap( 2*page - 1, fromCache, false);
				 if (bitmap != null) {
					 slot.setLeftBitmap(bitmap);
				 } else {
					 slot = null;
				 }
			 } else {
				 slot.setFacing(core.getDisplayPages() == 2);
				 Bitmap bitmaps[] = new Bitmap[2];
				 int base = page;
				 int index = 0;
				 if (page != 0) {
				 	// Slot p shows pages 2p-1 and 2p, e.g. slot 3 shows pages 5 and 6; both must
				 	// load or the slot is null.
				 	index = 2*base - 1;
				 }
				 bitmaps[0] = loadBitmap( index, fromCache, false);
				 index++;
				 bitmaps[1] = loadBitmap( index, fromCache, false);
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
    public final void requestPage(int page, Object token) {    	
        // At most one task per page; the entry is removed when the task finishes.
        if (tasks.get(page) == null) {
        	PreviewLoader task = new PreviewLoader(this,page,token);
            tasks.put(page,task);
            task.execute();
        }
    }

    /** Empty the task list and cache; on reset the maps are released as well. */
    public final void clear(boolean reset) {
        tasks.clear();
        bitmaps.clear();
        // After a release, loadBitmap returns null and finished loaders neither unregister nor
        // notify.
        if ( reset ) {
            tasks = null;
            bitmaps = null;
        }
    }
    public final boolean isFacingMode() {
    	return core.getDisplayPages() == 2;
    }	
    public final int countPages() {
    	return core.countSinglePages();
    }
    /**
     * Stop current tasks.
     */
    public final void cancelPending() {
        // Only cancels; the entries stay in tasks, so those pages are not requested again until
        // clear.
        if ( tasks != null ) {
            int size = tasks.size();
            for ( int i = 0; i < size; i++ ) {
                PreviewLoader task = (PreviewLoader)tasks.valueAt(i);
                if ( task != null )
                    task.cancel(true);
            }
        }
    }
}
