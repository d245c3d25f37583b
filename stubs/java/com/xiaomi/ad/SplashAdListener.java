/*
 * Stand-in for the Xiaomi ad SDK's splash ad listener (com.xiaomi.ad.SplashAdListener).
 */
package com.xiaomi.ad;

public interface SplashAdListener {
	void onAdClick();

	void onAdDismissed();

	void onAdFailed(String reason);

	void onAdPresent();
}
