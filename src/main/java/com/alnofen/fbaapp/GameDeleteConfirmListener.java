/*
 * Runs when the delete confirmation is accepted. It deletes the archive behind the selected
 * game-list row, then rescans the list.
 */
package com.alnofen.fbaapp;

import android.content.DialogInterface;

import java.io.File;

class GameDeleteConfirmListener implements DialogInterface.OnClickListener
{
    final GameListOptionClickListener parentListener;

    GameDeleteConfirmListener(GameListOptionClickListener owner) {
        parentListener = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The path is read from the row at selectedIndex, so that index must still point at the
        // row the options dialog was opened for.
        String zipPath = (String)parentListener.gameList.gameItems.get(parentListener.gameList.selectedIndex).get("GamePath");
        File zipFile = new File(zipPath);
        // A failed delete leaves the list as it is and reports nothing.
        if(zipFile.delete())
        {
            parentListener.gameList.scanGames();
        }
    }
}
