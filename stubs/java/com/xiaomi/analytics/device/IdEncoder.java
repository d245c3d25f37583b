/*
 * Stand-in for the Xiaomi analytics SDK's id encoder (com.xiaomi.analytics.device.IdEncoder): it
 * hashes an id so the raw value is not passed on (SHA-1, as 40 lower-case hex digits).
 */
package com.xiaomi.analytics.device;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class IdEncoder {
	public static String encode(String id) throws NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(id.getBytes(StandardCharsets.UTF_8));
		return String.format("%040x", new BigInteger(1, digest));
	}
}
