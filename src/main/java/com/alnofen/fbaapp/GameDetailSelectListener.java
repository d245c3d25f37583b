/*
 * Stores the position of the item selected in the adapter view it is attached to in
 * detail.selectedIndex; clearing the selection keeps the last value.
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AdapterView;

class GameDetailSelectListener implements AdapterView.OnItemSelectedListener {

    final GameDetail detail;
    
    GameDetailSelectListener(GameDetail gameDetail)
    {
        this.detail = gameDetail;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        detail.selectedIndex = i;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
