/*
 * Stand-in for the Umeng update checker (com.umeng.update.c; the real analytics jar in the pom has
 * no update package). There is no update server to ask, so a check finds no update.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class c {
	static boolean option;

	public static void a(boolean value) {
		option = value;
	}

	public static void a(Context context) {
		Log.d("UmengUpdate", "no update server: no update found");
	}
}
