/*
 * Vertical layout for the KeySelect screen. It stacks the cancel button, the remove button and the
 * key-capture view, in that order.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

class KeySelectLayout extends LinearLayout
{
    final KeySelect select;

    KeySelectLayout(KeySelect parent, Context context, Button cancelButton, Button removeButton, View captureView)
    {
        super(context);
        select = parent;
        setOrientation(LinearLayout.VERTICAL);
        addView(cancelButton);
        addView(removeButton);
        // The capture view is added last, so it sits below both buttons.
        addView(captureView);
    }
}
