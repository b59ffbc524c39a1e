/*
 * Holds the type code and content parsed from a push's JSON extra, plus the AppReceiver that
 * created it.
 */
package com.bratevel.common.app;

public final class PushExtra {
	public String type;
	public String content;
	final AppReceiver owner;

	public PushExtra(AppReceiver receiver) {
		owner = receiver;
	}
}
