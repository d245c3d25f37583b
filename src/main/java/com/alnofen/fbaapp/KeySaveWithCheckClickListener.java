/*
 * Like KeySaveClickListener, but it also copies the turbo check box into GameSettings.turboEnabled
 * and does not call AppConfig.commitSettings. It still writes the game's .ini file, broadcasts
 * command 12 and closes the screen.
 */
package com.alnofen.fbaapp;

import android.content.Intent;
import android.view.View;

class KeySaveWithCheckClickListener implements View.OnClickListener
{
    final GameSettingCombiKey settings;

    KeySaveWithCheckClickListener(GameSettingCombiKey owner) {
        settings = owner;
    }

    @Override
    public void onClick(View view)
    {
        settings.collectKeyMasks();
        GameSettings.turboSpeed = settings.turboSeekBar.getProgress();
        // The flag is set before saveSettings, so the file written records the box's current
        // state.
        if(settings.enableTurboCheckBox.isChecked())
        {
            GameSettings.turboEnabled = true;
        }
        else
        {
            GameSettings.turboEnabled = false;
        }
        GameSettings.saveSettings(settings, AppConfig.configDir + AppConfig.getBaseName(AppConfig.settingsName) + ".ini");
        Intent broadcast = new Intent();
        broadcast.setAction("GameMenuAct.action");
        broadcast.putExtra("game cmd", 12);
        settings.sendBroadcast(broadcast);
        settings.finish();
    }
}
