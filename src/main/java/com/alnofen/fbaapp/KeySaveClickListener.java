/*
 * Save button of the combination-key screen. It gathers key masks and takes the turbo speed from
 * the seek bar. It then writes the game's .ini file, commits app settings, broadcasts command 12
 * on GameMenuAct.action and closes the screen.
 */
package com.alnofen.fbaapp;

import android.content.Intent;
import android.view.View;

class KeySaveClickListener implements View.OnClickListener
{
    final GameSettingCombiKey settings;

    KeySaveClickListener(GameSettingCombiKey owner) {
        settings = owner;
    }

    @Override
    public void onClick(View view)
    {
        // Masks are collected first, so the file written below holds the picks just made.
        settings.collectKeyMasks();
        GameSettings.turboSpeed = settings.turboSeekBar.getProgress();
        // The file name is the base name of AppConfig.settingsName plus ".ini", inside configDir.
        GameSettings.saveSettings(settings, AppConfig.configDir + AppConfig.getBaseName(AppConfig.settingsName) + ".ini");
        AppConfig.commitSettings(settings);
        Intent broadcast = new Intent();
        broadcast.setAction("GameMenuAct.action");
        broadcast.putExtra("game cmd", 12);
        settings.sendBroadcast(broadcast);
        settings.finish();
    }
}
