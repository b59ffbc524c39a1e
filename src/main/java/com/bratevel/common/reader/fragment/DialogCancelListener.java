/*
 * Click listener that cancels the dialog it was built with; cancel() rather than dismiss() also
 * notifies any cancel listener set on that dialog.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.view.View;

// onClick -> dialog.cancel()
final class DialogCancelListener implements View.OnClickListener {
   final BookShelfFragment shelfFragment;
   final Dialog dialog;

   DialogCancelListener(BookShelfFragment f, Dialog dlg) {
      this.shelfFragment = f;
      this.dialog = dlg;
   }
   
   @Override
   public final void onClick(View v) {
      this.dialog.cancel();
   }
}
