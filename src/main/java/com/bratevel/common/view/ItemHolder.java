/*
 * Holds a magazine row's cover and title views for reuse.
 */
package com.bratevel.common.view;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {
	ImageView cover;
	TextView title;
}
