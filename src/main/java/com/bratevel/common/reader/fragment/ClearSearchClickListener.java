/*
 * Click handler for a search box's clear button: empties the given EditText and hides the button.
 */
package com.bratevel.common.reader.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

// onClick -> set edittext text to "" and hide the clear button.
final class ClearSearchClickListener implements View.OnClickListener {
   final BookShelfFragment shelfFragment;
   final EditText editText;
   final ImageView clearButton;

   ClearSearchClickListener(BookShelfFragment f, EditText et, ImageView iv) {
      this.shelfFragment = f;
      this.editText = et;
      this.clearButton = iv;
   }
   
   @Override
   public final void onClick(View v) {
      this.editText.setText("");
      // GONE rather than INVISIBLE, so the button gives up its layout space until text appears
      // again.
      this.clearButton.setVisibility(View.GONE);
   }
}
