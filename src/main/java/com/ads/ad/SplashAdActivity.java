/*
 * Shows a full-screen splash ad, then opens the data-copy activity. The back key is consumed so
 * the splash cannot be left early. The next activity starts when the ad is clicked or dismissed,
 * or two seconds after it fails to load. POSITION_ID is read from manifest meta-data when the
 * class loads, so APP.initAPP must have run first.
 */
package com.ads.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.xiaomi.ad.SplashAd;
import com.xiaomi.ad.SplashAdListener;

public class SplashAdActivity extends Activity {
    private static final String POSITION_ID = APP.getMetaDataValue("SplashID");
   
    private static Class clazz=LargeExDataCopyActivity.class;
	 @Override
	    public boolean dispatchKeyEvent(KeyEvent event)
	    {
	        // Returning true consumes the back key before any view or onBackPressed sees it.
	        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
	        {
	            return true;
	        }
	        return super.dispatchKeyEvent(event);
	    }  
	 /**
	  * finish() removes the splash from the back stack, so pressing back on the next screen does
	  * not show it again.
	  */
	 private void gotoNextActivity() {
	        Intent intent = new Intent(this, clazz);
	        intent.setAction(Intent.ACTION_VIEW);
	        Log.d("message","\u5bee\ufffd\u7746");
	        startActivity(intent);
	        finish();
	    }

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("tag",  POSITION_ID);
		
        // 普通开屏：将开屏添加到指定容器
        final FrameLayout adContainer = new FrameLayout(this);
        setContentView(adContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        SplashAd splashAd = new SplashAd(this, adContainer, new SplashAdListener() {
        	
            @Override
            public void onAdClick() {
                gotoNextActivity();
            }
 
            @Override
            public void onAdDismissed() {
                gotoNextActivity();
            }
 
            @Override
            public void onAdFailed(String s) {
            	Log.d("tag", "\u5bee\ufffd\u7746onAdFailed"+s);
            	// Waits 2000 ms on the main-thread handler before moving on.
            	mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						gotoNextActivity();
					}
				}, 2000);
            }
 
            @Override
            public void onAdPresent() {
            	Log.d("tag", "onAdPresent");
                mHandler.postDelayed(mRemoveDefaultPicture, 500);
            }
        });
        splashAd.requestAd(POSITION_ID);
    }

	 
    /**
     * Bound to the main looper, so delayed runnables run on the UI thread, where startActivity and
     * finish are called.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    

    // 开屏展示后无需额外处理
    private Runnable mRemoveDefaultPicture = new Runnable() {
        @Override
        public void run() {
        }
    };
}
