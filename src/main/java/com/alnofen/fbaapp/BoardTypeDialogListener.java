package com.alnofen.fbaapp;

import android.content.DialogInterface;

import com.androidPRO.kof99evil.R;

class BoardTypeDialogListener implements DialogInterface.OnClickListener {

    final GameListAct act;
    
    BoardTypeDialogListener(GameListAct gamelistact)
    {
        super();
        this.act = gamelistact;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {

        // The order matches the board dialog items, so item i selects board i; sortMode 3 means
        // filter by board.
        int ai[] = {
                R.string.BoardCPS1, R.string.BoardCPS2, R.string.BoardCPS3, R.string.BoardNEOGEO, R.string.BoardPGM, R.string.BoardOthers
        };
        act.menuButton.setText(ai[i]);
        AppConfig.sortMode = 3;
        AppConfig.boardFilter = i;
        act.scanGames();
    }
}
