/*
 * Shows the loading view, then reloads the products in VipCardProductFragment1.
 */
package com.bratevel.common.reader.fragment;

final class VipRefreshRunnable implements Runnable {

   final VipCardProductFragment1 fragment;

   VipRefreshRunnable(VipCardProductFragment1 fragment) {
      this.fragment = fragment;
   }

   public final void run() {
      fragment.loadingHelper.show();
      fragment.loadProducts();
   }
}
