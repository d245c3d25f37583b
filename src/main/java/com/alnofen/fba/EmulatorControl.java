package com.alnofen.fba;

import com.alnofen.bluetooth.SessionControl;
import com.alnofen.fbaapp.KeyNameFilter;

/**
 * Emulator control calls, plus the session calls and key name filtering.
 */
public interface EmulatorControl extends SessionControl, KeyNameFilter {

    int openRom(String path);
    void setFrameLimit(int limit);
    void setPaused(boolean paused);
    int loadState(String path);
    void setInputFlags(int flags);
    void reset();
    int resumeLastRom();
    void saveScreenshot();
}
