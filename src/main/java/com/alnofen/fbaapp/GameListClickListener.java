/*
 * Handles taps in the game list. Row id 0 moves to the parent folder, a folder row opens that
 * folder, and any other row opens the game detail; each folder move is saved as the last path and
 * rebuilds the list in the current sort order.
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AdapterView;

import com.alnofen.bluetooth.AppUtils;

import java.io.File;

class GameListClickListener implements AdapterView.OnItemClickListener {

    final GameListAct act;
    
    GameListClickListener(GameListAct gamelistact)
    {
        super();
        this.act = gamelistact;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The overlay text is hidden on every tap.
        if (act.overlayText != null)
        {
            act.overlayText.setVisibility(View.INVISIBLE);
        }
        // The row id, not the position, indexes gameItems; the position is kept separately in
        // selectedPosition.
        act.selectedIndex = (int)l;
        act.selectedPosition = i;
        // Id 0 is handled as the parent-folder entry without reading gameItems.
        if (act.selectedIndex == 0)
        {
            String s = act.getParentPath();
            act.currentPath = s;
            AppConfig.saveLastPath(act, s);
            act.buildGameList(AppUtils.listFiles(new File(s), act.sortAscending));
        }
        else
        {
            String s1 = (String)act.gameItems.get(act.selectedIndex).get("GamePath");
            File file = new File(s1);
            if (file.isDirectory())
            {
                act.currentPath = s1;
                AppConfig.saveLastPath(act, act.currentPath);
                act.buildGameList(AppUtils.listFiles(file, act.sortAscending));
            }
            else
            {
                act.openGameDetail();
            }
        }
    }
}
