/*
 * Switches the detail screen among the save-state, IPS tree and IPS snapshot tabs. Each case sets
 * patchTabShown and gridIndex, picks which of stateGrid and treeContainer is visible, and notifies
 * the adapter that will be shown.
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.RadioGroup;

import com.androidPRO.kof99evil.R;

class GameDetailTabListener implements RadioGroup.OnCheckedChangeListener {

    final GameDetail detail;
    
    GameDetailTabListener(GameDetail gameDetail)
    {
        this.detail = gameDetail;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i) {

        if (i == R.id.radioStates)
        {
            // patchTabShown false marks the save-state tab; the other listeners test this flag.
            detail.patchTabShown = false;
            // gridIndex -1 marks the states tab and 0 the snapshot tab; the tree case reads it to
            // see where it came from.
            detail.gridIndex = -1;
            // The states and snapshot tabs share stateGrid, so its adapter is swapped on every
            // switch.
            detail.stateGrid.setAdapter(detail.stateAdapter);
            detail.stateAdapter.notifyDataSetChanged();
            detail.treeContainer.setVisibility(View.GONE);
            detail.stateGrid.setVisibility(View.VISIBLE);
            detail.stateGrid.invalidate();
        }
        else
        if (i == R.id.radioIpsTree)
        {
            detail.patchTabShown = true;
            // Entering the tree from states gives gridIndex 1 and from snapshots 2; a value of 1
            // or 2 is kept.
            if (detail.gridIndex == -1)
                detail.gridIndex = 1;
            else
            if (detail.gridIndex == 0)
                detail.gridIndex = 2;
            detail.treeContainer.setVisibility(View.VISIBLE);
            // The PREF_IPS_DETAIL2 preference picks descriptions or file names for the tree rows.
            boolean flag = AppConfig.getBoolean(detail, "PREF_IPS_DETAIL2", false);
            if (flag)
                detail.treeAdapter.setShowDescriptions(true);
            else
                detail.treeAdapter.setShowDescriptions(false);
            // The tree adapter is reused, so it is notified to redraw with the chosen label mode.
            detail.treeAdapter.notifyDataSetChanged();
            detail.treeContainer.invalidate();
            detail.stateGrid.setVisibility(View.GONE);
        }
        else
        if (i == R.id.radioIpsSnap)
        {
            detail.patchTabShown = true;
            detail.gridIndex = 0;
            // The snapshot tab puts ipsAdapter into the same grid that shows states.
            detail.stateGrid.setAdapter(detail.ipsAdapter);
            detail.ipsAdapter.notifyDataSetChanged();
            detail.treeContainer.setVisibility(View.GONE);
            detail.stateGrid.setVisibility(View.VISIBLE);
            detail.stateGrid.invalidate();
        }
    }
}
