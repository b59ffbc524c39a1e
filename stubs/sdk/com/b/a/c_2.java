// Stand-in: shrunk name (build "1") of the result callback of the app's bundled runtime-permission helper
// (the one callback type com.permission.helper.PermissionCallback), with a() = granted, b() = denied.
package com.b.a;

public abstract class c_2 extends com.permission.helper.PermissionCallback {
	public abstract void a();

	public abstract void b();

	@Override
	public void onGranted() {
		a();
	}

	@Override
	public void onDenied() {
		b();
	}
}
