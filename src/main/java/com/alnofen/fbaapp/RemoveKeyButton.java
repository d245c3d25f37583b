/*
 * A button on the KeySelect screen, labelled from a string resource. Its click listener reports
 * key code -1 and closes the screen.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.widget.Button;

class RemoveKeyButton extends Button
{
    final KeySelect select;

    RemoveKeyButton(KeySelect owner, Context context)
    {
        super(context);
        select = owner;
        setText(com.androidPRO.kof99evil.R.string.RemoveKey);
        setOnClickListener(new RemoveKeyClickListener(this));
    }
}
