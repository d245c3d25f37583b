/*
 * On a long-press of a game list row, records its id and position, hides the overlay text and
 * shows the misc dialog only for an existing file that is not a folder.
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class GameListLongClickListener implements AdapterView.OnItemLongClickListener {

    final GameListAct act;
    
    GameListLongClickListener(GameListAct gamelistact)
    {
        super();
        this.act = gamelistact;
    }
    
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

        act.selectedIndex = (int)l;
        act.selectedPosition = i;
        if (act.overlayText != null)
            act.overlayText.setVisibility(View.INVISIBLE);
        // As in the tap handler, the row id indexes gameItems; a missing path or a folder shows
        // nothing.
        String s = (String)act.gameItems.get(act.selectedIndex).get("GamePath");
        File file = new File(s);
        if (file.exists() && !file.isDirectory())
            act.showMiscDialog();
        // Returning true keeps the normal item click from firing after the long-press.
        return true;
    }
}
