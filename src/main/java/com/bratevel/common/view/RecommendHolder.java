/*
 * Holds a recommend row's label, cover and title views for reuse.
 */
package com.bratevel.common.view;

import android.widget.ImageView;
import android.widget.TextView;

final class RecommendHolder {
	TextView recommend;
	ImageView cover;
	TextView title;
}
