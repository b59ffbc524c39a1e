/*
 * Limits an EditText's text to 30 bytes as counted by String.getBytes in the default charset, so a
 * multi-byte char counts for more than one. Only onTextChanged acts: over the limit it trims the
 * text, writes it back, and puts the cursor at its old spot or at the new end, whichever is
 * smaller.
 */
package com.bratevel.common.adapter;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public final class MaxBytesTextWatcher implements TextWatcher {

	private int maxBytes = 0;
	private EditText editText = null;

	public MaxBytesTextWatcher(EditText editText) {
		this.maxBytes = 30;
		this.editText = editText;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		Editable editable = editText.getText();
		if (editText.getText().toString().getBytes().length > maxBytes) {
			int selection = Selection.getSelectionEnd(editable);
			String str = editable.toString();
			// Drops one trailing char per pass until the bytes fit. With 3-byte UTF-8 chars,
			// typing an eleventh one gives 33 bytes, and one pass leaves 10 chars and 30 bytes.
			// The setText below calls this method again, but the text is then within the limit.
			do {
				str = str.substring(0, str.length() - 1);
			} while (str.toString().getBytes().length > maxBytes);
			editText.setText(str);
			editable = editText.getText();
			int newLen = editable.length();
			if (selection > newLen) {
				selection = editable.length();
			}
			Selection.setSelection(editable, selection);
		}
	}
}
