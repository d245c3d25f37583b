package com.alnofen.bluetooth;

import android.view.Display;
import android.view.View;

/**
 * The on-screen game pad as the emulator screen drives it.
 */
public interface GamePadView {
    void init(Display display, String profile, View touchView, int normalKeyCount);
    void requestRedraw();
    void setButtonVisible(int button, boolean visible);
    /** Saves the current layout, as the global one when asked. */
    void saveLayout(boolean global);
    void setPaused(boolean paused);
    void setActive(boolean active);
    void setAlpha(int alpha);
    void setButtonsScale(float scale);
    void setStickScale(float scale);
    void setEditMode(boolean edit);
    float getButtonsScale();
    float getStickScale();
    int getPadAlpha();
    void resetLayout(int pointerIndex);
}
