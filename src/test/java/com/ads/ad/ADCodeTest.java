/*
 * Checks how often ADCode asks for an interstitial, counted by the onAdError lines it logs under
 * "tag". Each fifth call of showCountIntersititial asks, the back key asks at once and restarts
 * the count, and the menu key asks nothing.
 */
package com.ads.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ADCodeTest {

	// Each interstitial request gets the ad service's "no ad" answer, which ADCode logs.
	private static long adRequests() {
		return ShadowLog.getLogsForTag("tag").stream().filter(l -> l.msg.contains("onAdError")).count();
	}

	@Test
	public void everyFifthCountAndTheBackKeyAskForAnInterstitial() {
		ADCode.initView(Robolectric.buildActivity(Activity.class).setup().get());
		// Calls one to nine: only the fifth asks, so there is one request.
		for (int i = 0; i < 9; i++)
			ADCode.showCountIntersititial();
		assertEquals(1, adRequests());

		ADCode.onKeyDown(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(1, adRequests());
		ADCode.onKeyDown(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(2, adRequests());

		// The back key restarted the count.
		for (int i = 0; i < 4; i++)
			ADCode.showCountIntersititial();
		// Four calls after the reset stay below five; the fifth one then asks.
		assertEquals(2, adRequests());
		ADCode.showCountIntersititial();
		assertEquals(3, adRequests());
	}
}
