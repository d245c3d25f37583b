package com.alnofen.newinput;

public interface InputListener {
    /**
    * @return true if the touch was handled
    */
    boolean onTouch(float x, float y);
    /**
     * state and lastState are packed input words; isScreenTouch asks for a full redraw.
     */
    void onInput(boolean isScreenTouch, int state, int lastState);
}
