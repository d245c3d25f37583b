/*
 * Stand-in for the Xiaomi analytics SDK's ROM type checks (com.xiaomi.analytics.device.RomUtils).
 * The ROM's release type is read from the build's system properties: A an alpha build (device
 * variant named "..._alpha"), S a stable release (version "V..."), D a development build (a dated
 * version such as "7.3.2").
 */
package com.xiaomi.analytics.device;

public class RomUtils {
	private static String version() {
		return SystemProperties.get("ro.build.version.incremental", "");
	}

	public static boolean isRomTypeA() {
		return SystemProperties.get("ro.product.mod_device", "").endsWith("_alpha");
	}

	public static boolean isRomTypeS() {
		return version().startsWith("V");
	}

	public static boolean isRomTypeD() {
		return version().matches("\\d+\\.\\d+\\.\\d+");
	}
}
