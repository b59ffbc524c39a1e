/*
 * Click listener for a swipe fragment's back control: it first lets goBack() handle the click, and
 * closes the whole fragment only when goBack() reports false.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

// Only closes the fragment when goBack() returns false.
final class SwipeFragmentClickListener implements View.OnClickListener {
   final BaseNewSwipeFragment fragment;

   SwipeFragmentClickListener(BaseNewSwipeFragment f) {
      this.fragment = f;
   }
   
   @Override
   public final void onClick(View v) {
      if (!this.fragment.goBack()) {
         this.fragment.closeFragment();
      }
   }
}
