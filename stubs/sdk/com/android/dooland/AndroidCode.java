// Stand-in for com.android.dooland.AndroidCode, the vendor's native library that encodes/decodes the
// app's magazine files with a device key. It is not rebuilt: this stand-in decodes NOTHING. Keys come
// back empty or as given, and the file operations leave the file as it is and report 0.
package com.android.dooland;

public final class AndroidCode {
	private static final AndroidCode INSTANCE = new AndroidCode();

	private AndroidCode() {
	}

	public static AndroidCode getInstance() {
		return INSTANCE;
	}

	/** The shared key: none here. */
	public String gs() {
		return "";
	}

	/** The device key made from a device id: the id as given. */
	public String os(String deviceId) {
		return deviceId;
	}

	/** Processes the file at path with key: leaves it untouched. */
	public int op(String path, String key) {
		return 0;
	}

	/** Processes the file at path with both keys: leaves it untouched. */
	public int optp(String path, String shared, String key) {
		return 0;
	}
}
