/*
 * Keeps link navigation in the help screen's hands: each URL goes to HelpAct.loadPage. Returning
 * true stops the web view loading it on its own.
 */
package com.alnofen.fbaapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpWebViewClient extends WebViewClient
{
    final HelpAct help;

    HelpWebViewClient(HelpAct owner) {
        help = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        help.loadPage(view, url);
        return true;
    }
}
