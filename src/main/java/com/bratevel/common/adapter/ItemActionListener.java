/*
 * Callback with a single no-argument method, which ArticleReadClickListener calls on click.
 */
package com.bratevel.common.adapter;

public interface ItemActionListener {
	void onAction();
}
