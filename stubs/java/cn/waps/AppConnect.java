/*
 * Stand-in for the Waps ad and feedback SDK (cn.waps.AppConnect). It shows no ad and no feedback
 * screen, contacts no server, and answers every config key with the default it is given.
 */
package cn.waps;

import android.content.Context;
import android.widget.LinearLayout;

public class AppConnect {
	private static AppConnect instance;

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null)
			instance = new AppConnect();
		return instance;
	}

	public static AppConnect getInstance(String appId, String channel, Context context) {
		return getInstance(context);
	}

	public String getConfig(String key, String defaultValue) {
		return defaultValue;
	}

	public void showBannerAd(Context context, LinearLayout layout) {
	}

	public void showFeedback(Context context) {
	}

	public void close() {
		instance = null;
	}
}
