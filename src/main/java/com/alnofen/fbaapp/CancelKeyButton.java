/*
 * A button on the KeySelect screen, labelled from a string resource. Its click listener closes
 * that screen with a cancelled result.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.widget.Button;

class CancelKeyButton extends Button
{
    final KeySelect select;

    CancelKeyButton(KeySelect owner, Context context)
    {
        super(context);
        select = owner;
        setText(com.androidPRO.kof99evil.R.string.CancelKey);
        setOnClickListener(new CancelKeyClickListener(this));
    }
}
