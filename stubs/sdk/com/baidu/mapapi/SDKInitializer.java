// Stand-in for Baidu Map SDK's SDKInitializer (not served). The location stand-in needs no set-up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
