/*
 * Static helpers that read device, network, build and app-package facts and return them as strings
 * or flags. Each method works on its own: it reads from the passed Context, Build fields or
 * SystemProperties, and no state is shared between calls. Device identifiers are MD5- or
 * SHA1-hashed before being returned, and the Android ID goes through IdEncoder. Several lookups
 * catch exceptions and return a fixed fallback ("null", "" or "unknown") instead of failing.
 */
package com.xiaomi.analytics.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.Locale;

public class DeviceInfo
{

	/**
	 * Returns the MD5 of the telephony device ID as 32 lowercase hex chars. An empty ID, or any
	 * exception along the way, gives the literal string "null".
	 */
	public static String getDeviceIdMd5(Context context)
	{
		try
		{
			String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			if (!TextUtils.isEmpty(deviceId))
			{
				byte[] digest = MessageDigest.getInstance ( "MD5" )
						.digest ( deviceId.getBytes ( "UTF-8" ) );
				StringBuffer buffer = new StringBuffer ();
				int length = digest.length;
				int index = 0;
				while (index < length)
				{
					int value = digest[index];
					// pad single hex digits with a leading zero
					if ((value & 0xFF) < 16)
						buffer.append ( "0" );
					// Masking with 0xFF turns a negative byte such as -1 into 255, so this appends
					// "ff" and not the sign-extended "ffffffff".
					buffer.append ( Integer.toHexString ( value & 0xFF ) );
					index++;
				}
				return buffer.toString ();
			}
		}
		catch (Exception e)
		{
		}
		return "null";
	}

	/**
	 * Applies the same MD5-to-hex scheme as getDeviceIdMd5 to the Wi-Fi MAC string. Unlike that
	 * method, it prints the stack trace of a failure before returning "null".
	 */
	public static String getMacMd5(Context context)
	{
		try
		{
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			String macAddress = wifiManager.getConnectionInfo ().getMacAddress ();
			if (!TextUtils.isEmpty ( macAddress ))
			{
				byte[] digest = MessageDigest.getInstance ( "MD5" )
						.digest ( macAddress.getBytes ( "UTF-8" ) );
				StringBuffer buffer = new StringBuffer ();
				int length = digest.length;
				int index = 0;
				while (index < length)
				{
					int value = digest[index];
					if ((value & 0xFF) < 16)
						buffer.append ( "0" );
					buffer.append ( Integer.toHexString ( value & 0xFF ) );
					index++;
				}
				return buffer.toString ();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace ();
		}
		return "null";
	}

	/**
	 * Passes the Android ID through IdEncoder.encode, and any exception yields "".
	 */
	public static String getAndroidId(Context context)
	{
		try
		{
			return IdEncoder.encode(Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID));
		}
		catch (Exception e)
		{
		}
		return "";
	}

	/**
	 * True only when an active network exists, is of Wi-Fi type and reports connected, so an
	 * active mobile connection returns false.
	 */
	public static boolean isWifiConnected(Context context)
	{
		NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo ();
		// A null active network means no connection at all.
		return (networkInfo != null) && (networkInfo.getType () == ConnectivityManager.TYPE_WIFI) && (networkInfo.isConnected ());
	}

	public static String getIncrementalVersion()
	{
		return Build.VERSION.INCREMENTAL;
	}

	/**
	 * Checks the RomUtils predicates in the order A, S, D, so the first one that is true decides
	 * the code. It returns "" when none match.
	 */
	public static String getRomTypeCode()
	{
		String code = "";
		if (RomUtils.isRomTypeA())
			code = "A";
		else if (RomUtils.isRomTypeS())
			code = "S";
		else if (RomUtils.isRomTypeD())
			code = "D";
		return code;
	}

	public static String getRealModel()
	{
		return SystemProperties.get("ro.product.model.real", "");
	}

	public static String getPackageName(Context context)
	{
		return context.getApplicationInfo().packageName;
	}

	public static String getOsVersion(Context context)
	{
		return Build.VERSION.RELEASE;
	}

	/**
	 * Prefers the region system property and, only when that is empty, falls back to the default
	 * locale's country code.
	 */
	public static String getRegion()
	{
		String region = SystemProperties.get("ro.product.locale.region", "");
		if (TextUtils.isEmpty(region))
			region = Locale.getDefault().getCountry();
		return region;
	}

	/**
	 * Reads the versionName of this app's own package, and a failed lookup returns "unknown".
	 */
	public static String getVersionName(Context context)
	{
		try
		{
			PackageManager packageManager = context.getPackageManager();
			String packageName = getPackageName(context);
			return packageManager.getPackageInfo(packageName, 0).versionName;
		}
		catch (Exception e)
		{
		}
		return "unknown";
	}

	/**
	 * Formats the integer versionCode as a decimal string, e.g. 42 becomes "42". A failed lookup
	 * gives "unknown".
	 */
	public static String getVersionCode(Context context)
	{
		try
		{
			PackageManager packageManager = context.getPackageManager();
			String packageName = getPackageName(context);
			int versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
			return String.valueOf(versionCode);
		}
		catch (Exception e)
		{
		}
		return "unknown";
	}

	/**
	 * Only the hashing sits inside the try; an empty device ID returns "null" before any digest is
	 * taken.
	 */
	public static String getHashedDeviceId(Context context)
	{
		String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		String hashed = "null";
		if (TextUtils.isEmpty(deviceId))
		{
			return hashed;
		}
		try
		{
			byte[] digest = MessageDigest.getInstance ( "SHA1" )
					.digest ( deviceId.getBytes ( "UTF-8" ) );
			// A 20-byte SHA1 encodes to 28 chars, of which only the first 16 are kept.
			hashed = Base64.encodeToString(digest, Base64.URL_SAFE).substring(0, 16);
			return hashed;
		}
		catch (Exception e)
		{
		}
		return hashed;
	}

	public static String getLanguage()
	{
		return SystemProperties.get("persist.sys.language", "");
	}

	public static String getModel()
	{
		return Build.MODEL;
	}

	/**
	 * Sleeps for the given milliseconds and returns early when interrupted.
	 */
	public static void sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
			// Catching InterruptedException clears the thread's interrupt flag, so it is set again
			// here to let code further up still see the interruption.
			Thread.currentThread().interrupt();
		}
	}
}
