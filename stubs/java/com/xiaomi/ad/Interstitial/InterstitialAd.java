/*
 * Stand-in for the Xiaomi ad SDK's interstitial ad (com.xiaomi.ad.Interstitial.InterstitialAd).
 * It serves no ads: it is never ready, and every request reports an error to its listener.
 */
package com.xiaomi.ad.Interstitial;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.common.pojo.AdError;

public class InterstitialAd {

	public InterstitialAd(Context context, Activity activity) {
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}

	public void requestAd(String positionId, AdListener listener) {
		listener.onAdError(new AdError("no ad for " + positionId));
	}
}
