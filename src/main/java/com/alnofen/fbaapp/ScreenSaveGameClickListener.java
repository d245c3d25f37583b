/*
 * Saves the screen's ratio and frame-skip picks for the current game only. It copies them into
 * GameSettings, writes the game's .ini file under configDir and closes the screen, leaving
 * AppConfig defaults alone.
 */
package com.alnofen.fbaapp;

import android.view.View;

class ScreenSaveGameClickListener implements View.OnClickListener
{
    final GameSettingScreen screen;

    ScreenSaveGameClickListener(GameSettingScreen owner) {
        screen = owner;
    }

    @Override
    public void onClick(View view)
    {
        GameSettings.screenMode = screen.ratioIndex;
        GameSettings.frameSkip = screen.frameSkipIndex;
        GameSettings.saveSettings(screen, AppConfig.configDir + AppConfig.getBaseName(AppConfig.settingsName) + ".ini");
        screen.finish();
    }
}
