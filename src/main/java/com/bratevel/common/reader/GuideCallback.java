/*
 * StepListener for the guide: initialize runs when the steps start, and the permission dialog is
 * shown when they end.
 */
package com.bratevel.common.reader;

import com.support.listener.StepListener;

final class GuideCallback extends StepListener {
	final GuideActivity activity;
	GuideCallback(GuideActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onStart() {
		activity.initialize();
	}
	@Override
	public final void onEnd() {
		GuideActivity.showPermissionDialog(activity);
	}
}
