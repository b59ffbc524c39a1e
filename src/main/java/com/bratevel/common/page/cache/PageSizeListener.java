package com.bratevel.common.page.cache;

import android.graphics.PointF;

/**
 * Receives page sizes once they have been loaded.
 */
public interface PageSizeListener {

  /**
   * Called only for a non-null size, just before the page leaves the pending list.
   */
  void onPageSizeLoaded(int page, PointF pageSize);

}
