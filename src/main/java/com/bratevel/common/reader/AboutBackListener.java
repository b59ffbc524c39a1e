/*
 * Closes the about-us web page by finishing its activity on click.
 */
package com.bratevel.common.reader;

import android.view.View;

final class AboutBackListener implements View.OnClickListener {
	final WebAboutUsActivity activity;
	AboutBackListener(WebAboutUsActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
