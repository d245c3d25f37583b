/*
 * Watches page-load progress in the help web view. Once progress reaches 100, it posts message 1
 * to HelpAct's handler, which hides the progress bar.
 */
package com.alnofen.fbaapp;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HelpWebChromeClient extends WebChromeClient
{
    final HelpAct help;

    HelpWebChromeClient(HelpAct owner) {
        help = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        if (newProgress == 100)
        {
            help.handler.sendEmptyMessage(1);
        }
        super.onProgressChanged(view, newProgress);
    }
}
