package com.alnofen.fba;

import com.alnofen.bluetooth.SessionControl;
import com.alnofen.fbaapp.StateSlotCallback;

/**
 * Emulator control calls, plus the session calls and save-state requests.
 */
public interface EmulatorControl extends SessionControl, StateSlotCallback {

    int openRom(String path);
    void setFrameLimit(int limit);
    void setPaused(boolean paused);
    int loadState(String path);
    void setInputFlags(int flags);
    void reset();
    int resumeLastRom();
    void saveScreenshot();
}
