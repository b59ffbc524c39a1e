/*
 * Holds the views of one folder row, kept in the row view's tag for reuse.
 */
package com.bratevel.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class FolderViewHolder {
	TextView title, countText;
	ImageView cover, arrow;
	View container, bottomLine;
}
