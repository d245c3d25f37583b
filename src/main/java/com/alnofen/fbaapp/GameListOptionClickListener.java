/*
 * Handles the game options dialog for the row at gameList.selectedIndex. Entry 0 marks the game as
 * a favourite, entry 1 unmarks it, and entry 2 asks for confirmation before deleting it through
 * GameDeleteConfirmListener. Other indexes do nothing.
 */
package com.alnofen.fbaapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

class GameListOptionClickListener implements DialogInterface.OnClickListener
{
    final GameListAct gameList;

    GameListOptionClickListener(GameListAct owner) {
        gameList = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if(which == 0)
        {
            String zipPath = (String)gameList.gameItems.get(gameList.selectedIndex).get("GamePath");
            // The stored path goes through AppConfig.resolvePath before being saved as a
            // favourite.
            GameSettings.saveFavorite(gameList, AppConfig.resolvePath(zipPath), true);
        }
        else if(which == 1)
        {
            String zipPath = (String)gameList.gameItems.get(gameList.selectedIndex).get("GamePath");
            GameSettings.saveFavorite(gameList, AppConfig.resolvePath(zipPath), false);
            // Sort mode 2 is the mode ListModeClickListener labels as favourites. Unmarking there
            // rescans so the row drops out; in other modes the row stays.
            if(AppConfig.sortMode == 2)
            {
                gameList.scanGames();
            }
        }
        else if(which == 2)
        {
            AlertDialog.Builder confirmDialog = new AlertDialog.Builder(gameList);
            // The No button has a null listener, so it just closes the dialog without deleting.
            confirmDialog.setTitle(com.androidPRO.kof99evil.R.string.DlgTitle)
                    .setMessage(com.androidPRO.kof99evil.R.string.DlgMsgDeleteFile)
                    .setPositiveButton(com.androidPRO.kof99evil.R.string.DlgYes, new GameDeleteConfirmListener(this))
                    .setNegativeButton(com.androidPRO.kof99evil.R.string.DlgNo, null)
                    .show();
        }
    }
}
