package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles picks in the list-mode popup. Positions 0 to 2 set the menu button label and set
 * AppConfig.sortMode to 0, 1 or 2, with labels for all, supported and favourite ROMs. Positions 3
 * and 4 open the board-type and genre dialogs.
 */
class ListModeClickListener implements AdapterView.OnItemClickListener
{
    final GameListAct gameList;

    ListModeClickListener(GameListAct owner) {
        gameList = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
    {
        // The popup is dismissed first, whatever was picked; the null check covers a popup that
        // was never created.
        if(gameList.optionsPopup != null)
        {
            gameList.optionsPopup.dismiss();
        }
        switch(pos)
        {
        case 0:
            gameList.menuButton.setText(com.androidPRO.kof99evil.R.string.RomAll);
            // Picking the mode already in force only updates the label, with no rescan.
            if(AppConfig.sortMode != 0)
            {
                AppConfig.sortMode = 0;
                gameList.scanGames();
            }
            break;
        case 1:
            gameList.menuButton.setText(com.androidPRO.kof99evil.R.string.RomSupport);
            if(AppConfig.sortMode != 1)
            {
                AppConfig.sortMode = 1;
                gameList.scanGames();
            }
            break;
        case 2:
            gameList.menuButton.setText(com.androidPRO.kof99evil.R.string.RomMyFavor);
            if(AppConfig.sortMode != 2)
            {
                AppConfig.sortMode = 2;
                gameList.scanGames();
            }
            break;
        case 3:
            gameList.showBoardTypeDialog();
            break;
        case 4:
            gameList.showGenreDialog();
            break;
        }
    }
}
