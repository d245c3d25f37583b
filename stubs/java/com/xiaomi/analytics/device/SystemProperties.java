/*
 * Stand-in for the Xiaomi analytics SDK's system property reader
 * (com.xiaomi.analytics.device.SystemProperties): reads the device's property through the
 * framework's hidden android.os.SystemProperties, giving the default when it is unset or unreadable.
 */
package com.xiaomi.analytics.device;

public class SystemProperties {
	public static String get(String key, String defaultValue) {
		try {
			return (String) Class.forName("android.os.SystemProperties")
					.getMethod("get", String.class, String.class).invoke(null, key, defaultValue);
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
