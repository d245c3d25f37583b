/*
 * While a patch tab is shown, frees the bitmaps of rows outside the visible window on each scroll.
 */
package com.alnofen.fbaapp;

import android.widget.AbsListView;

class GameDetailScrollListener implements AbsListView.OnScrollListener {

    final GameDetail detail;
    
    GameDetailScrollListener(GameDetail gameDetail)
    {
        this.detail = gameDetail;
    }
    
    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {

        if (detail.patchTabShown)
        {
            // Ranges run from 0 to the first visible row and from the visible end to the total,
            // e.g. first 5, 4 visible, 20 total gives 0 to 5 and 9 to 20.
            detail.recycleBitmaps(0, i);
            detail.recycleBitmaps(i + j, k);
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {

    }
}
