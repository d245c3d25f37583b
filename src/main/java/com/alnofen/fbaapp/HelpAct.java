/*
 * Shows an HTML page in a WebView with back, forward, reload and close controls and an AppConnect
 * banner. The title and address come from the WEBVIEW_TITLE and WEBVIEW_URL intent extras, falling
 * back to the HelpTitle string and to a bundled asset page chosen by locale. Page events go to
 * HelpWebViewClient and HelpWebChromeClient, downloads are handed to another app through an
 * ACTION_VIEW intent, and the back key walks the WebView history before closing the activity.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidPRO.kof99evil.R;

import cn.waps.AppConnect;

public class HelpAct extends Activity implements DownloadListener {
    /**
     * Assigned in onCreate before the WebView is set up; loadPage relies on it being non-null.
     */
    Handler handler;
    String title;
    String url;
    WebView webView;
    ProgressBar progressBar;
    ImageView backButton;
    ImageView forwardButton;
    ImageView refreshButton;
    ImageView exitButton;
	 //显示嵌入式广告条 
    public void showBannerAd(){ 
     // Called from onCreate and again on every onResume, so the banner is requested each time the
     // activity returns to the foreground.
     LinearLayout adLayout=(LinearLayout)findViewById(R.id.AdLinearLayout); 
     AppConnect.getInstance(this).showBannerAd(this, adLayout); 
    } 
    /**
     * Sends empty message 0 to the handler before starting the load, so handler must already
     * exist. The first page in onCreate is loaded directly with loadUrl and skips this message.
     */
    public void loadPage(WebView webView, String new_url) {
        handler.sendEmptyMessage(0);
        webView.loadUrl(new_url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FbaApplication.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        this.setContentView(com.androidPRO.kof99evil.R.layout.help_view);
        progressBar = (ProgressBar) findViewById(R.id.idProgress);
        progressBar.setVisibility(ProgressBar.INVISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("WEBVIEW_TITLE");
            // Each extra is checked on its own, so a missing title still keeps a supplied URL and
            // the reverse.
            if (title == null) {
                title = getResources().getString(R.string.HelpTitle);
            }
            url = intent.getStringExtra("WEBVIEW_URL");
            if (url == null) {
                // check locale
                final String lang = getResources().getConfiguration().locale.getLanguage();
                // Only the language code zh, in any case, gets about.htm; every other locale gets
                // about_en.htm.
                if (lang.equalsIgnoreCase("zh")) {
                    url = "file:///android_asset/about.htm";
                } else {
                    url = "file:///android_asset/about_en.htm";
                }
            }
        } else {
            // Without an intent, both values fall back to the same defaults used for missing
            // extras.
            title = getResources().getString(R.string.HelpTitle);
            // check locale
            final String lang = getResources().getConfiguration().locale.getLanguage();
            if (lang.equalsIgnoreCase("zh")) {
                url = "file:///android_asset/about.htm";
            } else {
                url = "file:///android_asset/about_en.htm";
            }
        }
        handler = new HelpHandler(this);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages that declare no charset are decoded as GBK.
        webView.getSettings().setDefaultTextEncodingName("GBK");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new HelpWebViewClient(this));
        webView.setWebChromeClient(new HelpWebChromeClient(this));
        // Download links reach onDownloadStart instead of being fetched by the WebView.
        webView.setDownloadListener(this);
        webView.loadUrl(url);

        ((TextView) findViewById(R.id.topbar_title)).setText(title);
        backButton = (ImageView) findViewById(R.id.webBack);
        backButton.setOnClickListener(new HelpBackClickListener(this));
        forwardButton = (ImageView) findViewById(R.id.webForward);
        forwardButton.setOnClickListener(new HelpForwardClickListener(this));
        refreshButton = (ImageView) findViewById(R.id.webRefresh);
        refreshButton.setOnClickListener(new HelpReloadClickListener(this));
        exitButton = (ImageView) findViewById(R.id.webExit);
        exitButton.setOnClickListener(new HelpCloseClickListener(this));
        this.showBannerAd();
        
    }

    /**
     * Hands the download address to whichever app handles ACTION_VIEW for it; the user agent,
     * content disposition, MIME type and length are ignored.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        final Uri build = Uri.parse(url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, build);
        startActivity(intent);
    }

    /**
     * Back steps through the WebView history while any exists and finishes only from the first
     * page. The key is consumed in both cases, and other keys get the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent msg) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, msg);
    }
    
    @Override
    protected void onResume() {
      super.onResume();
      this.showBannerAd();
    }
    
}
