/*
 * Unlike the cancel button, this finishes KeySelect with RESULT_OK, carrying -1 as androidKeyCode
 * in place of a real key code.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class RemoveKeyClickListener implements View.OnClickListener
{
    final RemoveKeyButton button;

    RemoveKeyClickListener(RemoveKeyButton owner) {
        button = owner;
    }

    @Override
    public void onClick(View v)
    {
        button.select.setResult(Activity.RESULT_OK, new Intent().putExtra("androidKeyCode", -1));
        button.select.finish();
    }
}
