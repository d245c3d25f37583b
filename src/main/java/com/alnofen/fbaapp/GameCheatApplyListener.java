package com.alnofen.fbaapp;

import android.view.View;

class GameCheatApplyListener implements View.OnClickListener {

    final GameCheat cheat;
    
    GameCheatApplyListener(GameCheat gameCheat)
    {
        this.cheat = gameCheat;
    }
    
    @Override
    public void onClick(View view) {

        // The apply button only resets the cheat screen here; cheats are committed by the close
        // button.
        cheat.reset();
    }
}
