package com.alnofen.fba;

import com.alnofen.bluetooth.ConnectionListener;
import com.alnofen.fbaapp.StateSlotCallback;

/**
 * Emulator control calls, plus connection events and save-state requests.
 */
public interface EmulatorControl extends ConnectionListener, StateSlotCallback {

    int openRom(String path);
    void setFrameLimit(int limit);
    void setPadVisible(boolean visible);
    int findRom(String name);
    void setInputFlags(int flags);
    void reset();
    int getState();
    void saveScreenshot();
}
