/*
 * The help screen's reload button asks the web view to load its current page again.
 */
package com.alnofen.fbaapp;

import android.view.View;

class HelpReloadClickListener implements View.OnClickListener
{
    final HelpAct help;

    HelpReloadClickListener(HelpAct owner) {
        help = owner;
    }

    @Override
    public void onClick(View v)
    {
        help.webView.reload();
    }
}
