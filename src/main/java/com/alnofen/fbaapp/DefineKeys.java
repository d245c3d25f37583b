/*
 * Lists the four players with their current key names and opens the key mapping screen for the
 * tapped player, passing its index as "playerIndex". The list is rebuilt whenever that screen
 * returns.
 */
package com.alnofen.fbaapp;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

public class DefineKeys extends ListActivity {

    protected int selectedIndex = 0;
    /**
     * Static and rewritten in place by refreshList, so every instance shares and updates the same
     * labels.
     */
    public static String[] playerLabels = {
        "Player 1", "Player 2", "Player 3", "Player 4",
    };

    private void refreshList() {
        for (int i = 0; i < 4; i++) {
            // keyNames needs at least four entries.
            playerLabels[i] = "Player " + (i + 1) + ": " + AppConfig.keyNames[i];
        }
        ListAdapter adapter = new KeyNameAdapter(this, this,
                android.R.layout.simple_list_item_1, playerLabels, this);
        setListAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // The list is refreshed whatever the request or result code.
        super.onActivityResult(requestCode, resultCode, data);
        refreshList();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Window wnd = getWindow();
        // Blurs whatever is behind this window.
        wnd.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        refreshList();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        selectedIndex = position;
        startActivityForResult(new Intent(this, KeyMapAct.class).putExtra(
                "playerIndex", selectedIndex), 0);

    }

}
