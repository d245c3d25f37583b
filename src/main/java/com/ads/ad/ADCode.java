/*
 * Static helper for interstitial ads and analytics session calls around one host Activity.
 * initView must store that Activity before showInterstitial, onResume or onPause run, since each
 * of them uses it. The placement ID is read from manifest meta-data when the class first loads, so
 * APP.initAPP must already have stored its context. An interstitial is shown on the back key, on
 * every fifth counted call, or on each resume once enabled, and any ad event makes the next resume
 * skip it.
 */
package com.ads.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.AdSdk;
import com.xiaomi.ad.Interstitial.InterstitialAd;
import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;

public class ADCode {

	private static final String APP_ID = "YOUR_XIAOMI_APP_ID";

	// 在首个Activity的OnCreate中调用，初始化小米广告
	 public static void initApp(Context context)
	 {
	 AdSdk.initialize(context, APP_ID);
	 }
	
	 // 初始化
	 public static void initView(Activity context)
	 {
	 // Used as context and activity for each new ad, as the UI-thread runner, and for the
	 // analytics session calls.
	 mContext = context;
	 Log.d("tag", interstitialPlacementID);
	 }
	
	 // 未使用Banner广告
	 public static void showBanner()
	 {
	 }
	
	 public static void hideBanner()
	 {
	 }
	
	 public static void createBanner(int type)
	 {
	 }
	 public static void createBanner(View anchor)
	 {
	
	 }
	 public static void createBannerBlockView(View anchor)
		{

	    }

	 public static void createBannerBlockView()
	{
	
    }
	
	 
	 
	public static void onKeyDown(KeyEvent event)
	{
		// The back key shows an ad and restarts the count kept for showCountIntersititial.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			showInterstitial();
			num = 0;
		}
		
	}
	 public static void showCountIntersititial()
	 {
	 // Example: starting from 0, calls one to four raise num to 4; the fifth call reaches 5, shows
	 // an ad and resets to 0, so ads come on calls 5, 10, 15.
	 num++;
	 if (num == 5)
	 {
	 showInterstitial();
	 num = 0;
	 }
	
	 }
	
	 // 显示插屏广告，在需要弹出广告的时候调用
	 public static void showInterstitial()
	 {
		 Log.i("xiaomi", "showInterstitial"); 
		 // A new ad object replaces the static one on every call, and the callbacks below read the
		 // static field, so they use the latest instance.
		 intersititial = new InterstitialAd(mContext, mContext);
		 mContext.runOnUiThread(new Runnable() { 

	                @Override
	                public void run() { 
	                	
	            			if (intersititial.isReady()) { 
			                    intersititial.show(); 
			                } else {
			                     // When the ad is not ready, one is requested for the manifest
			                     // placement ID and shown from onViewCreated if it is ready by
			                     // then.
			                     intersititial.requestAd(interstitialPlacementID, new AdListener() {
			                         @Override
			                         public void onAdError(AdError adError) {
			                             // Ad Failed to Load 
			                	             Log.d("tag", intersititial.isReady()+"onAdError"+adError);
			                         }
			                       
			                         @Override
			                         public void onAdEvent(AdEvent adEvent) { 
			                        		 Log.d("tag", intersititial.isReady()+"onAdEvent");
			                        		 // Marks that the app was left through the ad, so the
			                        		 // next onResume does not show another one.
			                        		 ADCode.setOutFromAD(); 
			                         }
			                       
			                         @Override
			                         public void onAdLoaded() { 
			                        	 Log.d("tag", intersititial.isReady()+"onAdLoaded");

			                         }

			                         @Override
			                         public void onViewCreated(View view) { 
			                        	 Log.d("tag", intersititial.isReady()+"");
			                        	 if (intersititial.isReady()) { 
			                        		 intersititial.show(); 
			                        	 } 
			                         }
			                     });
			                }
	     
	      
	                }
	            });
	  
	 }
	 private static int num = 0;
	 private static boolean showResumeIntersititial = false;
	 private static boolean outFromshowResumeIntersititial = false;

	 public static void showResumeIntersititial()
	 {
	  
	 showResumeIntersititial = true;
		
	  
	 }
	 public static void onResume()
	 {
		MobclickAgent.onResume(mContext);
		// Example: once enabled, a plain resume shows an ad; a resume after an ad event skips it,
		// and the flag is cleared so the following resume shows again.
		if (showResumeIntersititial
					&& !outFromshowResumeIntersititial)
			{
				showInterstitial();

			}
			outFromshowResumeIntersititial = false;
		 
	 }
	 public static void onPause()
	 {
		 MobclickAgent.onPause(mContext);
			
	 }
	// 标记因广告离开应用，返回时不再弹出插屏
	public static void setOutFromAD()
	{
		outFromshowResumeIntersititial=true;
	}

	 
	 static InterstitialAd intersititial;
	 static String interstitialPlacementID = APP.getMetaDataValue("INTERSTITIALID");
	 private static Activity mContext;
	 


}
