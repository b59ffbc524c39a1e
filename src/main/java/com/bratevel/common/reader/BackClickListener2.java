package com.bratevel.common.reader;

import android.app.Activity;
import android.view.View;

/**
 * Top bar back button: closes the screen.
 */
final class BackClickListener2 implements View.OnClickListener {
	final Activity activity;

	BackClickListener2(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
