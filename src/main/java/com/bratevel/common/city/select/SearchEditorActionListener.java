/*
 * Handles the keyboard's search action like the search button: blank or whitespace-only input
 * shows a prompt, anything else hides the keyboard.
 */
package com.bratevel.common.city.select;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.BookShelfUtils;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final CitySearchDialog owner;
    final EditText searchInput;

    SearchEditorActionListener(CitySearchDialog citySearchDialog, EditText searchInput) {
        this.owner = citySearchDialog;
        this.searchInput = searchInput;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        // Other IME actions pass through untouched.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            if (searchInput.getText().toString().trim().length() == 0) {
                AppUtils.showToastIfNotEmpty("请输入搜索内容", owner.context);
            } else {
                BookShelfUtils.hideSoftInput((Activity) owner.context);
            }
        }
        // Returning false leaves the action unconsumed, so the editor still performs its default
        // handling after this check.
        return false;
    }
}
