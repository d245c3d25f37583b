/*
 * Carries out the choice from the save-state menu for the slot at detail.stateIndex. Item 0 starts
 * FbaActivity with the ROM path, start mode 1 and the state file path; item 1 deletes the state
 * file and its image, then refreshes the state grid.
 */
package com.alnofen.fbaapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.androidPRO.kof99evil.R;
import com.alnofen.fba.FbaActivity;

import java.io.File;

class StateDialogListener implements android.content.DialogInterface.OnClickListener {

    final GameDetailStateListener listener;
    
    StateDialogListener(GameDetailStateListener gameDetailStateListener)
    {
        this.listener = gameDetailStateListener;
    }
    
    @Override
    public void onClick(DialogInterface dialoginterface, int i) 
    {
        if (i == 0)
        {
            Intent intent = new Intent();
            intent.setClass(listener.detail, FbaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("romPath", listener.detail.romPath);
            // Start mode 1 goes with a statePath here, whereas the play button passes 0 and no
            // state path.
            bundle.putInt("startMode", 1);
            bundle.putString("statePath", listener.detail.stateFilePaths.get(listener.detail.stateIndex));
            intent.putExtras(bundle);
            listener.detail.startActivityForResult(intent, 0);
        }
        else
        if (i == 1)
        {
            File file = new File(listener.detail.stateFilePaths.get(listener.detail.stateIndex));
            if (file.exists())
                file.delete();
            // The image sits beside the state file with ".png" appended, e.g. save.st gives
            // save.st.png.
            file = new File((new StringBuilder(String.valueOf(listener.detail.stateFilePaths.get(listener.detail.stateIndex)))).append(".png").toString());
            if (file.exists())
            {
                file.delete();
                // The success toast appears only when the image existed; a state without an image
                // is deleted silently.
                Toast.makeText(listener.detail, R.string.delete_success_msg, Toast.LENGTH_SHORT).show();
            }
            // States are refreshed before the adapter is notified and the grid invalidated.
            listener.detail.refreshStates();
            listener.detail.stateAdapter.notifyDataSetChanged();
            listener.detail.stateGrid.invalidate();
        }
    }
}
