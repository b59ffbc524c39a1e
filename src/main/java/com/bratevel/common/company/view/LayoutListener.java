/*
 * Records the footer's measured height into MyLoadMoreListView.footerHeight on the first global
 * layout. It then unregisters, so later layouts don't overwrite the value.
 */
package com.bratevel.common.company.view;

import android.view.View;
import android.view.ViewTreeObserver;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final MyLoadMoreListView view;
  final View container;
  
  LayoutListener(MyLoadMoreListView view,  View container) {
    this.view = view;
    this.container = container;
  }
  
  /**
   * 记录底部footerView的高度
   * 
   */
  @Override
  public final void onGlobalLayout() {
    view.footerHeight = container.getMeasuredHeight();
    container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
