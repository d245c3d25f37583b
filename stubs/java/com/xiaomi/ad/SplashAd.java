/*
 * Stand-in for the Xiaomi ad SDK's splash ad (com.xiaomi.ad.SplashAd). It serves no ads: every
 * request is reported to the listener as failed, so the splash screen moves on.
 */
package com.xiaomi.ad;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd {
	private final SplashAdListener listener;

	public SplashAd(Context context, ViewGroup container, SplashAdListener listener) {
		this.listener = listener;
	}

	public void requestAd(String positionId) {
		listener.onAdFailed("no ad for " + positionId);
	}
}
