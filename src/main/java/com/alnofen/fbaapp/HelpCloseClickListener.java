/*
 * The help screen's close button finishes HelpAct without touching the web view.
 */
package com.alnofen.fbaapp;

import android.view.View;

class HelpCloseClickListener implements View.OnClickListener
{
    final HelpAct help;

    HelpCloseClickListener(HelpAct owner) {
        help = owner;
    }

    @Override
    public void onClick(View v)
    {
        help.finish();
    }
}
