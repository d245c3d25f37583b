/*
 * Application subclass that, at process start, stores the application context and initializes the
 * ad SDK with the APPID string from manifest meta-data. getMetaDataValue needs that stored
 * context, so it works only after initAPP has run.
 */
package com.ads.ad;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.xiaomi.ad.AdSdk;

public class APP extends android.app.Application {

	@Override
	public void onCreate() {
		super.onCreate();
		initAPP(this);
	}

	private static Context mContext;
	
	public static String getMetaDataValue(String name) {    
        String value = null;    
        PackageManager packageManager = mContext.getApplicationContext().getPackageManager();    
        ApplicationInfo applicationInfo;    
        try {    
            applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);    
            value = applicationInfo.metaData.getString(name);    
        } catch (PackageManager.NameNotFoundException e) {    
            throw new RuntimeException("Could not read the name in the manifest file.", e);    
        }    
        // A missing key fails with an exception that names the key, instead of returning null.
        if (value == null) {    
            throw new RuntimeException("The name '" + name + "' is not defined in the manifest file's meta data.");    
        }    
        return value;    
    }    
	public static void initAPP(Context context)
	 {
	 // Set first, because both getMetaDataValue calls below dereference it.
	 mContext = context;
	 AdSdk.initialize(context, getMetaDataValue("APPID"));
	 Log.d("tag", getMetaDataValue("APPID"));
	 }
	
	 
}
