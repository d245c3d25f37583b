/*
 * A focusable view, one pixel high, that takes focus so the KeySelect screen captures the first
 * key press. That press records the device for the player through AppConfig.assignKey. It then
 * returns the key code as androidKeyCode with RESULT_OK and closes the screen.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

class KeyCaptureView extends View
{
    final KeySelect select;

    KeyCaptureView(KeySelect owner, Context context)
    {
        super(context);
        select = owner;
        // It is full width but 1 pixel high. Being focusable in touch mode lets it get key events
        // on touch devices too.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        AppConfig.assignKey(select, event.getDevice(), select.playerIndex);
        select.setResult(Activity.RESULT_OK, new Intent().putExtra("androidKeyCode", keyCode));
        select.finish();
        return true;
    }
}
