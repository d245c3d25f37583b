/*
 * Applies the chosen cheat values and then closes the cheat screen when its close button is
 * pressed.
 */
package com.alnofen.fbaapp;

import android.view.View;

class GameCheatCloseListener implements View.OnClickListener {

    final GameCheat cheat;
    
    GameCheatCloseListener(GameCheat gameCheat)
    {
        this.cheat = gameCheat;
    }
    
    @Override
    public void onClick(View view) {

        cheat.applyCheats();
        cheat.finish();
    }
}
