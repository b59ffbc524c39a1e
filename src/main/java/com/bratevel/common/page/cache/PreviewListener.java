package com.bratevel.common.page.cache;

import android.graphics.Point;

/**
 * Receives the preview size and rendered preview pages.
 * onSizeReady may be called from a background thread.
 */
public interface PreviewListener {

  void onSizeReady(Point size);

  /**
   * Called from onPostExecute, so on the main thread. The token is the object passed to
   * requestPage.
   */
  void onPageRendered(int page, PageSlot slot, Object token);


}
