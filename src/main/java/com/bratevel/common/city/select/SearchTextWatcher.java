/*
 * Watches the search box: each edit sends the full current text to the dialog's onQueryChanged,
 * and the clear button shows only while the text is non-empty.
 */
package com.bratevel.common.city.select;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

final class SearchTextWatcher implements TextWatcher {
    final CitySearchDialog owner;
    final ImageView clearButton;

    SearchTextWatcher(CitySearchDialog citySearchDialog, ImageView clearButton) {
        this.owner = citySearchDialog;
        this.clearButton = clearButton;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs after the edit is applied, so the query includes it; clearing the box sends "".
        this.owner.onQueryChanged(editable.toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Whitespace-only text counts as non-empty here, unlike the trimmed check in the search
        // handlers.
        if (charsequence.toString().length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }
}
