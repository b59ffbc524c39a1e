/*
 * Click listener that forwards every click on its view to clickBack() of the BaseNewFragment it
 * was built with.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;

// onClick -> fragment.clickBack()
final class BackClickListener implements View.OnClickListener {
   final BaseNewFragment fragment;

   BackClickListener(BaseNewFragment f) {
      this.fragment = f;
   }
   
   @Override
   public final void onClick(View v) {
      this.fragment.clickBack();
   }
}
