/*
 * Keeps the remaining-character label of ShareEditActivity current as its edit text changes,
 * reading the activity's maxLength and writing to its countText.
 */
package com.android.share;

import android.text.Editable;
import android.text.TextWatcher;

final class CounterTextWatcher implements TextWatcher {
    final ShareEditActivity activity;

    CounterTextWatcher(ShareEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the UTF-16 chars of the whole new text; with maxLength 90, a 95-char text gives
        // -5, which the else branch shows as 0.
        int len = activity.maxLength - s.toString().length();
        if (len>0) {
            activity.countText.setText("还可输入" + len);
        }else{
            activity.countText.setText("还可输入0");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
