/*
 * A click handler on the combination-key screen. It passes the screen's initialized flag to
 * setLinearRowsVisible, inverts the flag, and removes the target text view from the layout.
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.TextView;

class ToggleVisibilityClickListener implements View.OnClickListener
{
    private final TextView toggleView;
    final GameSettingCombiKey settings;

    ToggleVisibilityClickListener(GameSettingCombiKey owner, TextView target)
    {
        settings = owner;
        toggleView = target;
    }

    @Override
    public void onClick(View v)
    {
        // The flag is passed before it is inverted, so each click hands over the opposite of the
        // previous click's value.
        settings.setLinearRowsVisible(settings.initialized);
        settings.initialized = !settings.initialized;
        // GONE, not INVISIBLE, so the text view also stops taking space.
        toggleView.setVisibility(View.GONE);
    }
}
