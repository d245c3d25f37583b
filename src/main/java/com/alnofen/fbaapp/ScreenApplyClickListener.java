/*
 * Makes the screen's ratio and frame-skip picks the app-wide defaults and applies them through
 * AppConfig. It then deletes the game's own .ini file, sets the same values for the current game
 * and closes the screen.
 */
package com.alnofen.fbaapp;

import android.view.View;

class ScreenApplyClickListener implements View.OnClickListener
{
    final GameSettingScreen screen;

    ScreenApplyClickListener(GameSettingScreen owner) {
        screen = owner;
    }

    @Override
    public void onClick(View view)
    {
        // The frame-skip value arrives already shifted down by one from the spinner listener.
        AppConfig.defaultScreenMode = screen.ratioIndex;
        AppConfig.defaultFrameSkip = screen.frameSkipIndex;
        AppConfig.applyScreenOptions(screen);
        GameSettings.deleteSettingsFile(screen, AppConfig.configDir + AppConfig.getBaseName(AppConfig.settingsName) + ".ini");
        GameSettings.screenMode = screen.ratioIndex;
        GameSettings.frameSkip = screen.frameSkipIndex;
        screen.finish();
    }
}
