package com.alnofen.fbaapp;

import android.view.View;

/**
 * Sets ratio and frame skip back to their first spinner entries, in both the screen and
 * GameSettings. It then moves both spinners to position 0 to match.
 */
class ScreenResetClickListener implements View.OnClickListener
{
    final GameSettingScreen screen;

    ScreenResetClickListener(GameSettingScreen owner) {
        screen = owner;
    }

    @Override
    public void onClick(View view)
    {
        // -1 matches spinner position 0 because of the shift in FrameSkipSpinnerListener.
        screen.frameSkipIndex = -1;
        GameSettings.frameSkip = -1;
        screen.ratioIndex = 0;
        GameSettings.screenMode = 0;
        screen.ratioSpinner.setSelection(0);
        screen.frameSkipSpinner.setSelection(0);
    }
}
