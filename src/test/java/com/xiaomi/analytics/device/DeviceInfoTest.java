/*
 * Robolectric test that DeviceInfo.getAndroidId hands on ANDROID_ID only as a hash: 40 lower-case
 * hex digits, the same for the same id, different for a different id, and empty when the id is
 * unset.
 */
package com.xiaomi.analytics.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

	@Test
	public void androidIdIsPassedOnOnlyHashed() {
		Context context = RuntimeEnvironment.getApplication();
		ContentResolver resolver = context.getContentResolver();
		Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		String hashed = DeviceInfo.getAndroidId(context);
		// The hash is the message, so a failure shows the value returned.
		assertTrue(hashed, hashed.matches("[0-9a-f]{40}"));
		// A second call with the same id gives the same hash.
		assertEquals(hashed, DeviceInfo.getAndroidId(context));

		Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "0123456789abcdef");
		assertNotEquals(hashed, DeviceInfo.getAndroidId(context));

		// No id to hash gives an empty id.
		Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, null);
		assertEquals("", DeviceInfo.getAndroidId(context));
	}
}
