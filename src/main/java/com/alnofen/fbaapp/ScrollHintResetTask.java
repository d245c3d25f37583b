/*
 * A Runnable that sets the suppressed flag of its ScrollHintState back to false when run.
 */
package com.alnofen.fbaapp;

class ScrollHintResetTask implements Runnable
{
    final ScrollHintState outer;

    ScrollHintResetTask(ScrollHintState parent) {
        outer = parent;
    }

    @Override
    public void run()
    {
        outer.suppressed = false;
    }
}
