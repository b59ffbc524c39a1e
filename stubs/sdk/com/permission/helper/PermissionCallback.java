// Stand-in for the result callback of the app's bundled runtime-permission helper (shape of anthonycr
// "Grant" PermissionsResultAction). The ONE callback type: com.support.listener.StepListener,
// com.permission.callback.NodeClickListener2 and com.b.a.c_2 extend it.
package com.permission.helper;

public abstract class PermissionCallback {
	public abstract void onGranted();

	public abstract void onDenied();
}
