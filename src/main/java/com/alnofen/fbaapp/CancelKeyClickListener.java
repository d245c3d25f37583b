/*
 * Closes the KeySelect screen, reached through the button, with RESULT_CANCELED and an empty
 * Intent, so no key code is handed back.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CancelKeyClickListener implements View.OnClickListener
{
    final CancelKeyButton button;

    CancelKeyClickListener(CancelKeyButton owner) {
        button = owner;
    }

    @Override
    public void onClick(View v)
    {
        button.select.setResult(Activity.RESULT_CANCELED, new Intent());
        button.select.finish();
    }
}
