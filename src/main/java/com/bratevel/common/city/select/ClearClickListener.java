/*
 * Click handler for the search box's clear button: it empties the input and hides the button.
 */
package com.bratevel.common.city.select;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

final class ClearClickListener implements View.OnClickListener {
    final CitySearchDialog owner;
    final EditText searchInput;
    final ImageView clearButton;

    ClearClickListener(CitySearchDialog citySearchDialog, EditText searchInput,
            ImageView clearButton) {
        this.owner = citySearchDialog;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
    }

    @Override
    public final void onClick(View view) {
        searchInput.setText("");
        // The button is hidden here directly, whether or not a text watcher on the input would
        // also hide it.
        clearButton.setVisibility(View.GONE);
    }
}
