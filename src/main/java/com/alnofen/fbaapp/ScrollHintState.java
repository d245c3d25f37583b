/*
 * Holds a suppressed flag for the game list, which starts false, together with a task that clears
 * it.
 */
package com.alnofen.fbaapp;

class ScrollHintState
{
    private Runnable resetTask;
    final GameListAct gameList;
    boolean suppressed;

    ScrollHintState(GameListAct owner)
    {
        gameList = owner;
        suppressed = false;
        resetTask = new ScrollHintResetTask(this);
    }
}
