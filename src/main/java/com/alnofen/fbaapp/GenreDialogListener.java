package com.alnofen.fbaapp;

import android.content.DialogInterface;

import com.androidPRO.kof99evil.R;

class GenreDialogListener implements android.content.DialogInterface.OnClickListener {

    final GameListAct act;
    
    GenreDialogListener(GameListAct gamelistact)
    {
        super();
        this.act = gamelistact;
    }
    
    @Override
    public void onClick(DialogInterface dialoginterface, int i) {

        // The order matches the genre dialog items, so item i selects genre i; sortMode 4 means
        // filter by genre.
        int ai[] = {
                R.string.TypeFight, R.string.TypeAction, R.string.TypeShoot, R.string.TypeSports, R.string.TypeCasual, R.string.TypeOthers
        };
        act.menuButton.setText(ai[i]);
        AppConfig.sortMode = 4;
        AppConfig.genreFilter = i;
        act.scanGames();
    }
}
