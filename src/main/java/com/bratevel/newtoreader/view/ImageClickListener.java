package com.bratevel.newtoreader.view;

import android.view.View;

/**
 * Told when an image (or link) in the article content is tapped, with its url when known.
 */
public interface ImageClickListener {

	void onItemClick(View view, String url);
}
