package com.alnofen.fba;

import com.alnofen.bluetooth.ConnectionListener;
import com.alnofen.fbaapp.KeyNameFilter;

/**
 * Emulator control calls, plus connection events and key name filtering.
 */
public interface EmulatorControl extends ConnectionListener, KeyNameFilter {

    int openRom(String path);
    void setFrameLimit(int limit);
    void setPadVisible(boolean visible);
    int findRom(String name);
    void setInputFlags(int flags);
    void reset();
    int getState();
    void saveScreenshot();
}
