/*
 * Stand-in for the Xiaomi ad SDK's entry point (com.xiaomi.ad.AdSdk). Not the SDK: it serves no
 * ads and contacts no server; it only remembers the app id it was initialised with.
 */
package com.xiaomi.ad;

import android.content.Context;

public class AdSdk {
	static String appId;

	public static void initialize(Context context, String id) {
		appId = id;
	}
}
