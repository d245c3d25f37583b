/*
 * Records the option picked in a cheat's spinner and relabels that cheat's button as its text, a
 * colon, then the option name.
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AdapterView;

import com.alnofen.fba.FbaEmu;

class GameCheatSpinnerListener implements AdapterView.OnItemSelectedListener {

    final GameCheat cheat;
    
    GameCheatSpinnerListener(GameCheat gameCheat)
    {
        this.cheat = gameCheat;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        String text;

        cheat.selectedOption = i;
        // The label for the cheat at selectedIndex is fetched from the emulator.
        text = FbaEmu.getRomText("", 1, cheat.selectedIndex);
        cheat.cheatButtons[cheat.selectedIndex].setText((new StringBuilder(String.valueOf(text))).append(": ").append(cheat.optionNames[i]).toString());
        // cheatValues keeps the chosen option index for the cheat at selectedIndex.
        cheat.cheatValues[cheat.selectedIndex] = cheat.selectedOption;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
