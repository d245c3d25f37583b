package com.alnofen.bluetooth;

/**
 * Session calls of the emulator view: reload the ROM, close the game, and open the load and save
 * state dialogs.
 */
public interface SessionControl {
    void restart();
    void close();
    void launchLoadState();
    void launchSaveState();
}
