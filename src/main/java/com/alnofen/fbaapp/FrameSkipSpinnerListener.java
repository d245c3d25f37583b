/*
 * Turns a frame-skip spinner pick into the shared GameSettings.frameSkip value. It then broadcasts
 * command 11 on the GameMenuAct.action action so that receivers can react at once.
 */
package com.alnofen.fbaapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FrameSkipSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final GameSettingScreen screen;

    FrameSkipSpinnerListener(GameSettingScreen owner) {
        screen = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
    {
        // Spinner positions are shifted down by one: position 0 stores -1 and position 3 stores 2.
        // ScreenResetClickListener writes -1 to match this.
        screen.frameSkipIndex = position - 1;
        GameSettings.frameSkip = screen.frameSkipIndex;
        Intent broadcast = new Intent();
        broadcast.setAction("GameMenuAct.action");
        broadcast.putExtra("game cmd", 11);
        screen.sendBroadcast(broadcast);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
