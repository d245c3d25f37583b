/*
 * The help screen's forward button moves the web view forward one page, and does nothing when
 * there is none.
 */
package com.alnofen.fbaapp;

import android.view.View;

class HelpForwardClickListener implements View.OnClickListener
{
    final HelpAct help;

    HelpForwardClickListener(HelpAct owner) {
        help = owner;
    }

    @Override
    public void onClick(View v)
    {
        if(help.webView.canGoForward())
        {
            help.webView.goForward();
        }
    }
}
