/*
 * Stand-in for the logger that a modding tool adds to apps (com.android.killer.Log): it writes
 * the text to android.util.Log.
 */
package com.android.killer;

public class Log {
	public static void LogStr(String text) {
		android.util.Log.d("killer", String.valueOf(text));
	}
}
