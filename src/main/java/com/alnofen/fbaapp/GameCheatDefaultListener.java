package com.alnofen.fbaapp;

import android.view.View;

/**
 * Holds the GameCheat whose reset runs on every tap of this button.
 */
class GameCheatDefaultListener implements View.OnClickListener {

    final GameCheat cheat;
    
    GameCheatDefaultListener(GameCheat gameCheat)
    {
        this.cheat = gameCheat;
    }
    
    @Override
    public void onClick(View view) {

        // The default button only resets the cheat screen; cheats are applied by the apply
        // button.
        cheat.reset();
    }
}
