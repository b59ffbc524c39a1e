/*
 * Search button handler: blank or whitespace-only input shows a prompt toast, and any other input
 * only hides the keyboard. The query itself goes to the dialog from SearchTextWatcher on every
 * edit, not from here.
 */
package com.bratevel.common.city.select;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.BookShelfUtils;

final class SearchClickListener implements View.OnClickListener {
    final CitySearchDialog owner;
    final EditText searchInput;

    SearchClickListener(CitySearchDialog citySearchDialog, EditText searchInput) {
        this.owner = citySearchDialog;
        this.searchInput = searchInput;
    }

    @Override
    public final void onClick(View view) {
        if (searchInput.getText().toString().trim().length() == 0) {
            AppUtils.showToastIfNotEmpty("请输入搜索内容", owner.context);
        } else {
            // owner.context must be an Activity for this cast to succeed.
            BookShelfUtils.hideSoftInput((Activity) owner.context);
        }
    }
}
