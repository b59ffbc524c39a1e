// Stand-in: another name of the result callback of the app's bundled runtime-permission helper
// (the one callback type com.permission.helper.PermissionCallback: onGranted / onDenied).
package com.permission.callback;

public abstract class NodeClickListener2 extends com.permission.helper.PermissionCallback {
}
