/*
 * Shows the first letter of the top visible game title in an overlay while the finger drags the
 * list. The overlay is hidden at either end of the list and whenever the scroll goes idle or
 * flings. Its state (fingerDown, scrollStarted and overlayText) is shared with GameListAct.
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AbsListView;

class GameListScrollListener implements AbsListView.OnScrollListener
{
    final GameListAct gameList;

    GameListScrollListener(GameListAct owner) {
        gameList = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // scrollStarted is only set after a scroll state change, so the overlay stays hidden on
        // first layout.
        if(gameList.fingerDown && gameList.scrollStarted && firstVisibleItem >= 0)
        {
            // firstVisibleItem indexes gameItems directly, so the list must show that same list in
            // the same order.
            String gameTitle = (String)gameList.gameItems.get(firstVisibleItem).get("GameTitle");
            // An empty title leaves the overlay as it was.
            if(gameTitle.length() > 0)
            {
                String firstLetter = gameTitle.substring(0, 1);
                gameList.overlayText.setText(firstLetter);
                gameList.overlayText.setVisibility(View.VISIBLE);
            }
            // At either end the overlay is hidden even though it was just set. For example, with
            // 100 items and items 90 to 99 visible, 90 + 10 == 100.
            if(firstVisibleItem == 0 || firstVisibleItem + visibleItemCount == gameList.gameItems.size())
            {
                gameList.overlayText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        System.out.println("onScrollStateChanged");
        gameList.scrollStarted = true;
        // Only a touch scroll keeps the overlay; idle and fling both hide it.
        if(scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
        {
            gameList.overlayText.setVisibility(View.INVISIBLE);
        }
    }
}
