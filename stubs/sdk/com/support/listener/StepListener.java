// Stand-in: another name of the result callback of the app's bundled runtime-permission helper
// (the one callback type com.permission.helper.PermissionCallback), with onStart() = granted, onEnd() = denied.
package com.support.listener;

public abstract class StepListener extends com.permission.helper.PermissionCallback {
	public abstract void onStart();

	public abstract void onEnd();

	@Override
	public void onGranted() {
		onStart();
	}

	@Override
	public void onDenied() {
		onEnd();
	}
}
