/*
 * Keyboard-action handler for the search dialog that runs the same check-then-search steps as the
 * confirm button when the search key is pressed.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevel.common.util.AppUtils;

// Editor action listener for the search dialog. On IME_ACTION_SEARCH (3):
// gets text, validates it, cancels dialog, and calls shelfFragment.search(editText, keyword).
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
   final BookShelfFragment shelfFragment;
   final EditText editText;
   final Dialog dialog;

   SearchEditorActionListener(BookShelfFragment f, EditText et, Dialog dlg) {
      this.shelfFragment = f;
      this.editText = et;
      this.dialog = dlg;
   }
   
   @Override
   public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
      // 3 is EditorInfo.IME_ACTION_SEARCH; any other action falls through untouched.
      if (actionId == 3) {
         String keyword = this.editText.getText().toString().trim();
         if (keyword.length() == 0) {
            AppUtils.showToastIfNotEmpty("请输入搜索内容", this.shelfFragment.getActivity());
            return false;
         }
         this.dialog.cancel();
         this.shelfFragment.search(this.editText, keyword);
      }
      // Returning false on every path leaves the event unconsumed, so the default editor handling
      // still runs.
      return false;
   }
}
