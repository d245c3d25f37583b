/*
 * The combination-key screen's reset button puts the turbo seek bar back at 8, then calls
 * syncKeyStates on the screen.
 */
package com.alnofen.fbaapp;

import android.view.View;

class KeyResetClickListener implements View.OnClickListener
{
    final GameSettingCombiKey settings;

    KeyResetClickListener(GameSettingCombiKey owner) {
        settings = owner;
    }

    @Override
    public void onClick(View view)
    {
        settings.turboSeekBar.setProgress(8);
        settings.syncKeyStates();
    }
}
