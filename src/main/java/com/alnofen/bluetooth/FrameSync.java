package com.alnofen.bluetooth;

/**
 * Held by the emulator views; nothing reads it.
 */
public class FrameSync {
}
