/*
 * Shows or hides the help screen's progress bar according to each message's what value. A value of
 * 0 shows it, 1 hides it, and any other value changes nothing. HelpWebChromeClient sends 1 once
 * loading reaches 100.
 */
package com.alnofen.fbaapp;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HelpHandler extends Handler
{
    final HelpAct help;

    HelpHandler(HelpAct owner) {
        help = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // If the handling thread is interrupted, the bar is left alone, but the message still
        // reaches the base handler.
        if(!Thread.currentThread().isInterrupted())
        {
            switch (msg.what)
            {
            case 0:
                help.progressBar.setVisibility(View.VISIBLE);
                break;

            case 1:
                help.progressBar.setVisibility(View.INVISIBLE);
                break;
            }
        }
        super.handleMessage(msg);
    }
}
