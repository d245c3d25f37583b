/*
 * The help screen's back button steps the web view back one page, and does nothing when there is
 * no history.
 */
package com.alnofen.fbaapp;

import android.view.View;

class HelpBackClickListener implements View.OnClickListener
{
    final HelpAct help;

    HelpBackClickListener(HelpAct owner) {
        help = owner;
    }

    @Override
    public void onClick(View v)
    {
        if(help.webView.canGoBack())
        {
            help.webView.goBack();
        }
    }
}
