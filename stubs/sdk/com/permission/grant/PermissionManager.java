// Stand-in: another name of the app's bundled runtime-permission helper. It is the one manager
// com.permission.helper.PermissionManager; getInstance() (inherited) returns its singleton.
package com.permission.grant;

public final class PermissionManager extends com.permission.helper.PermissionManager {
	private PermissionManager() {
	}
}
