/*
 * Binds the Java side to the native emulator core: each static native method here is served by the
 * fbawrapper library, covering ROM loading, the per-frame loop, drawing, input, save states,
 * cheats and IPS patches. The surface view drives the calls in order: init, then loadRom, then
 * coreLoop and drawGL each frame, and unloadRom and deinit on close. The public key map fields are
 * shared static settings, and the first two are sent to setControl when emulation starts.
 * listDatFiles is a plain Java helper that finds patch description files.
 */
package com.alnofen.fba;

import android.content.Context;
import android.graphics.Bitmap;

import com.alnofen.fbaapp.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FbaEmu {
    static {
        // Runs once, when the class is first used, so the library is loaded before any native
        // method is called; if the library is missing, class initialisation fails.
        System.loadLibrary("fbawrapper");
    }

    // ==========================================================
    //                   Library function list
    // ==========================================================

    public static native int loadRom(String romPath);

    public static native int soInit(int keyMapP1, int keyMapP2, String BIOS_DIR, String ROM_DIR, String CONFIG_DIR,
                                          Context context);

    public static native int init(int ipsType);

    public static native int setKeyState(int keyCode, int keyAction);

    public static native int setSoundEnable(int soundEnable);

    public static native int deinit();

    public static native int unloadRom();

    public static native int saveState(String statePath);

    public static native int loadState(String statePath);

    public static native int coreLoop(int params);

    public static native int drawGL();

    public static native String getCheatOptionName(int cheat, int option);

    public static native int getCheatOptionCount(int cheat);

    public static native int cheatEnable(int cheat, int option);

    public static native int setControl(int opt1, int opt2);

    public static native int setGLQuality(int quality);

    public static native int drawBmp(Bitmap bmp);

    public static native int getRomInfo(String romName, int key);

    public static native String getRomText(String path, int index, int infoKey);

    public static native int getVideoWidth();

    public static native int getVideoHeight();

    public static native int ipsInit(int action);

    public static native int addIpsPatch(String path);

    public static native String getIpsPatchDesc(String path);

    public static native int enableIpsPatch(int index);

    public static int keyMapP1 = 0x01;
    public static int keyMapP2 = 0x01;
    public static int keyMapP3 = 0x02;
    public static int keyMapP4 = 0x03;

    // =====================================================
    //         helper function to list dat file
    // =====================================================
    public static ArrayList<String> listDatFiles(String dir) {
        // dir is appended to AppConfig.ipsDir as is, so it must carry its own leading separator
        // if ipsDir lacks a trailing one.
        File f = new File(AppConfig.ipsDir + dir);
        // listFiles gives null when the path is missing, is not a directory or cannot be read; the
        // null check turns that into an empty list.
        File fullpaths[] = f.listFiles();
        ArrayList<String> list = new ArrayList<String>();
        if (fullpaths != null) {
            for (File fs : fullpaths) {
                if (fs.isFile()) {
                    String path = fs.getPath();
                    // The suffix match is case-sensitive, so a file ending in .DAT is left out.
                    if (path.endsWith(".dat")) {
                        list.add(fs.getPath());
                    }
                }
            }
        }
        Collections.sort(list, new StringComparator());
        return list;
    }

}
