/*
 * Text watcher that toggles a clear button's visibility from the current length of the watched
 * text.
 */
package com.bratevel.common.reader.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

// Shows/hides the clear button based on the text length.
final class SearchTextWatcher implements TextWatcher {
   final BookShelfFragment shelfFragment;
   final ImageView imageView;

   SearchTextWatcher(BookShelfFragment f, ImageView iv) {
      this.shelfFragment = f;
      this.imageView = iv;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
   }

   @Override
   public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
      // Runs on each edit: typing "a" makes the length 1 and shows the button; deleting back to
      // empty, including a programmatic setText(""), hides it.
      if (charSequence.toString().length() > 0) {
         this.imageView.setVisibility(View.VISIBLE);
      } else {
         this.imageView.setVisibility(View.GONE);
      }
   }
}
