/*
 * Handles long-presses on the detail grid. On the save-state tab it stores the pressed position as
 * stateIndex and, if that slot's state file exists, shows a load or delete menu whose choice
 * StateDialogListener carries out.
 */
package com.alnofen.fbaapp;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.androidPRO.kof99evil.R;

import java.io.File;

class GameDetailStateListener implements AdapterView.OnItemLongClickListener {

    final GameDetail detail;
    
    GameDetailStateListener(GameDetail gameDetail)
    {
        this.detail = gameDetail;
    }
    
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        // Long-press acts only on the save-state tab, because patchTabShown is true on both IPS
        // tabs.
        if (!detail.patchTabShown)
        {
            // stateIndex is set before the dialog so StateDialogListener acts on the same slot.
            detail.stateIndex = i;
            StateDialogListener stateDialogListener = new StateDialogListener(this);
            // A null path or a file that is not there shows no menu.
            if (detail.stateFilePaths.get(detail.stateIndex) != null && (new File(detail.stateFilePaths.get(detail.stateIndex))).exists())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(detail);
                // Item 0 is load and item 1 is delete; StateDialogListener relies on this order.
                String as[] = {
                        detail.getResources().getString(R.string.MenuLoadState)
                        , detail.getResources().getString(R.string.MenuGameDelete)
                };
                builder.setItems(as, stateDialogListener);
                AlertDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            }
        }
        // Returning false leaves the press unconsumed, so a normal click may also be delivered.
        return false;
    }
}
