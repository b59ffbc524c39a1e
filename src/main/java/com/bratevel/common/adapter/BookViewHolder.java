/*
 * Holds the views of one book row, kept in the row view's tag so a recycled row skips
 * findViewById.
 */
package com.bratevel.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.newcustom.view.BookItemRelativeLayout;

final class BookViewHolder {
	TextView title;
	ImageView cover;
	BookItemRelativeLayout leftButton, rightButton;
	View bottomLine;
}
