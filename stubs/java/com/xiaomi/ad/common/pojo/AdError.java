/*
 * Stand-in for the Xiaomi ad SDK's error report (com.xiaomi.ad.common.pojo.AdError).
 */
package com.xiaomi.ad.common.pojo;

public class AdError {
	private final String message;

	public AdError(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return message;
	}
}
