/*
 * Confirm-button handler for a search dialog: reads the trimmed input, shows a toast and keeps the
 * dialog open when it is empty, otherwise closes the dialog and passes the keyword to the shelf
 * fragment's search.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.bratevel.common.util.AppUtils;

// Search confirm button. Gets text, validates not empty,
// then calls dialog.cancel() and shelfFragment.search(editText, keyword).
final class SearchConfirmClickListener implements View.OnClickListener {
   final BookShelfFragment shelfFragment;
   final EditText editText;
   final Dialog dialog;

   SearchConfirmClickListener(BookShelfFragment f, EditText et, Dialog dlg) {
      this.shelfFragment = f;
      this.editText = et;
      this.dialog = dlg;
   }
   
   @Override
   public final void onClick(View v) {
      String keyword = this.editText.getText().toString().trim();
      // Trimming first means input made only of spaces counts as empty.
      if (keyword.length() == 0) {
         AppUtils.showToastIfNotEmpty("请输入搜索内容", this.shelfFragment.getActivity());
         return;
      }
      this.dialog.cancel();
      this.shelfFragment.search(this.editText, keyword);
   }
}
