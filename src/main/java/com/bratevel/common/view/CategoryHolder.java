/*
 * Caches a category row's icon and name views so a recycled row skips the view lookups.
 */
package com.bratevel.common.view;

import android.widget.TextView;

final class CategoryHolder {
	final CategoryAdapter adapter;
	CircleImageView cover;
	TextView name;

	CategoryHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
