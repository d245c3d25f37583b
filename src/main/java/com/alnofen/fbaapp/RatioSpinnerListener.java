/*
 * Stores the ratio spinner position in the screen and in GameSettings.screenMode. It then
 * broadcasts command 11 on GameMenuAct.action, as the frame-skip spinner does.
 */
package com.alnofen.fbaapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RatioSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final GameSettingScreen screen;

    RatioSpinnerListener(GameSettingScreen owner) {
        screen = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
    {
        // Unlike frame skip, there is no shift: position 0 maps to mode 0.
        screen.ratioIndex = position;
        GameSettings.screenMode = screen.ratioIndex;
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
