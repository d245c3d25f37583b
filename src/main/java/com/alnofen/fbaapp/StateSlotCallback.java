package com.alnofen.fbaapp;

/**
 * Receives the state file picked in the save or load dialog of StateSlotManager.
 */
public interface StateSlotCallback {
    /**
     * True when the state was written to path.
     */
    boolean saveStateTo(String path);
    /**
     * True when the state was read from path.
     */
    boolean loadStateFrom(String path);
}
