/*
 * Holds the per-game emulator settings in static fields shared across the app, plus a favourites
 * cache. loadSettings reads a ROM's ini file from AppConfig.configDir into these fields and into
 * AppConfig.keyValues and savedKeyMasks, falling back to defaults, and it allocates buttonHeld.
 * saveSettings writes the same values back, and both rebuild the key masks. Favourites are kept in
 * favor.ini and mirrored in favorCache.
 */
package com.alnofen.fbaapp;

import android.content.Context;

import com.alnofen.bluetooth.PrefsFile;
import com.alnofen.fba.FbaEmu;

import java.io.File;
import java.util.HashMap;

public class GameSettings 
{
    /**
     * In-memory copy of favor.ini entries, as "true" or "false" strings by key; created on first
     * use by saveFavorite or isFavorite and shared by both.
     */
    static HashMap<String, String> favorCache = null;
    public static int screenMode = 0;
    public static int frameSkip = 0;
    public static int normalKeyCount = 0;
    public static boolean vpadAnimation = false;
    public static int turboSpeed = 0;
    public static int inputFlags = 0;
    /**
     * Bit i is set when extended key i, at keyValues 12 plus i, is nonzero; normalKeyMask does the
     * same for keyValues 6 plus i.
     */
    public static int extKeyMask = 0;
    public static int normalKeyMask = 0;
    public static boolean turboEnabled = false;
    /**
     * Property names of the four extended keys, matched to keyValues 12 to 15.
     */
    static final String extKeyNames[];
    
    public static int playerCount = 0;
    public static boolean playerButtonShown = false;
    
    /**
     * Which pad buttons are held, indexed as [player][slot - 6]; it is allocated only by
     * loadSettings, so the setters need loadSettings to have run first.
     */
    public static boolean buttonHeld[][];
    
    static {
        screenMode = 0;
        frameSkip = 0;
        normalKeyCount = 0;
        vpadAnimation = false;
        turboSpeed = 0;
        inputFlags = 0;
        extKeyMask = 0;
        normalKeyMask = 0;
        turboEnabled = false;
        playerButtonShown = false;
        playerCount = 0;
        extKeyNames = (new String[] {
            "KEY_EXT1_VAL", "KEY_EXT2_VAL", "KEY_EXT3_VAL", "KEY_EXT4_VAL"
        });        
    }
    
    /**
     * Writes the flag to favor.ini and to the cache, so a later isFavorite returns it without
     * reading the file.
     */
    public static void saveFavorite(Context context, String fileName, boolean flag)
    {
        PrefsFile prefsFile = new PrefsFile(context, (new StringBuilder(String
                .valueOf(AppConfig.configDir))).append("favor.ini").toString());
        prefsFile.setProperty(fileName, String.valueOf(flag));
        if (favorCache == null)
            favorCache = new HashMap<String, String>();
        favorCache.put(fileName, String.valueOf(flag));
    }

    /**
     * The row is AppConfig.currentPlayer, which must be 0 to 3 since buttonHeld has four rows.
     */
    public static void setButtonHeld(int slot, boolean flag)
    {
        // Only slots 6 to 15 are recorded, e.g. slot 9 sets column 3; other slots are ignored.
        if (slot >= 6 && slot <= 15)
            buttonHeld[AppConfig.currentPlayer][slot - 6] = flag;
    }
    
    /**
     * Same as setButtonHeld but for an explicit player row, which must also be 0 to 3.
     */
    public static void setButtonHeldFor(int slot, boolean flag, int player)
    {
        if (slot >= 6 && slot <= 15)
            buttonHeld[player][slot - 6] = flag;
    }
    
    /**
     * Only when the file existed are screenMode reset to the default and frameSkip to 0; the other
     * fields keep their values.
     */
    public static void deleteSettingsFile(Context context, String filePath)
    {
        File file = new File(filePath);
        if (file.exists())
        {
            file.delete();
            screenMode = AppConfig.defaultScreenMode;
            frameSkip = 0;
        }
    }
    
    /**
     * Writes screen mode, frame skip and turbo settings, then the four extended keys and six
     * normal keys from AppConfig.keyValues. E.g. only keyValues 6 and 8 nonzero gives
     * normalKeyMask binary 101, which is 5.
     */
    public static void saveSettings(Context context, String filePath) {

        int LoopKey = 0;
        PrefsFile prefsFile = new PrefsFile(context, filePath);
        
        prefsFile.setProperty("screenMode", String.valueOf(screenMode));
        prefsFile.setProperty("frameSkip", String.valueOf(frameSkip));
        prefsFile.setProperty("turboSpeed", String.valueOf(turboSpeed));
        prefsFile.setProperty("turboEnable", String.valueOf(turboEnabled));
        
        // Masks are rebuilt from zero so a cleared key also clears its bit.
        extKeyMask = 0;
        for (int i = 0; i < 4; i++)
        {
            prefsFile.setProperty(extKeyNames[i], String.valueOf(AppConfig.keyValues[12 + i]));
            if (AppConfig.keyValues[12 + i] != 0)
                extKeyMask |= (1 << i);
        }

        normalKeyMask = 0;
        while (LoopKey < 6)
        {
            prefsFile.setProperty((new StringBuilder("PREF_KEY_NORMAL_")).append(LoopKey).toString(), String.valueOf(AppConfig.keyValues[6 + LoopKey]));
            if (AppConfig.keyValues[6 + LoopKey] != 0)
                normalKeyMask |= 1 << LoopKey;
            LoopKey++;
        }
    }
    
    /**
     * Loads the settings in configDir plus romName plus ".ini", using AppConfig defaults for
     * missing entries; a stored value that is not a number makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static void loadSettings(Context context, String romName) 
    {

        int tempKey;
        int players;
        PrefsFile prefsFile;
        String s2 = null;
        String s3 = null;
        String s4 = null;
        String s5 = null;
        String s6 = null;

        AppConfig.loadPreferences(context);
        vpadAnimation = AppConfig.getBoolean(context, "PREF_VPAD_ANIMA", true);

        // A result of zero or below is replaced by 6, the number of normal key slots.
        normalKeyCount = FbaEmu.getRomInfo(romName, 5);
        if (normalKeyCount <= 0)
            normalKeyCount = 6;
        
        players = FbaEmu.getRomInfo(romName, 4);
        // The player button is shown only when the ROM reports at least one player to switch
        // between and the user preference allows it; playerCount keeps its old value otherwise.
        if (players < 1)
            playerButtonShown = false;
        else if (!AppConfig.isPlayerButtonEnabled(context))
            playerButtonShown = false;
        else
        {
            playerButtonShown = true;
            playerCount = players;
        }

        prefsFile = new PrefsFile(context, (new StringBuilder(String.valueOf(AppConfig.configDir))).append(romName).append(".ini").toString());
        s2 = prefsFile.getProperty("screenMode");
        if (s2 == null)
            screenMode = AppConfig.defaultScreenMode;
        else
            screenMode = Integer.parseInt(s2);
        
        s3 = prefsFile.getProperty("frameSkip");
        if (s3 == null)
            frameSkip = AppConfig.defaultFrameSkip;
        else
            frameSkip = Integer.parseInt(s3);
        
        s4 = prefsFile.getProperty("turboSpeed");
        if (s4 == null)
            turboSpeed = AppConfig.defaultTurboSpeed;
        else
            turboSpeed = Integer.parseInt(s4);
        
        s5 = prefsFile.getProperty("turboEnable");
        // Boolean.parseBoolean gives true only for "true" in any case; anything else is false.
        if (s5 == null)
            turboEnabled = false;
        else
            turboEnabled = Boolean.parseBoolean(s5);

        extKeyMask = 0;
        for (int i = 0; i < 4; i++)
        {
            s6 = prefsFile.getProperty(extKeyNames[i]);
            if (s6 != null)
            {
                // Stored keys also go into savedKeyMasks so later comparisons see them as
                // unchanged; a missing entry keeps the current key value.
                AppConfig.keyValues[12 + i] = Integer.parseInt(s6);
                AppConfig.savedKeyMasks[12 + i] = AppConfig.keyValues[12 + i];
            }
            if (AppConfig.keyValues[12 + i] != 0)
                extKeyMask |= (1 << i);
        }

        String s7 = null;
        normalKeyMask = 0;
        for (tempKey = 0; tempKey < 6; tempKey++)
        {
            s7 = prefsFile.getProperty((new StringBuilder("PREF_KEY_NORMAL_")).append(tempKey).toString());
            if (s7 != null)
            {
                AppConfig.keyValues[tempKey + 6] = Integer.parseInt(s7);
                AppConfig.savedKeyMasks[tempKey + 6] = AppConfig.keyValues[tempKey + 6];
            }
            else if (normalKeyCount > tempKey)
            {
                AppConfig.keyValues[tempKey + 6] = AppConfig.buttonMasks[tempKey];
                AppConfig.savedKeyMasks[tempKey + 6] = AppConfig.buttonMasks[tempKey];
            }
            else
            {
                AppConfig.keyValues[tempKey + 6] = 0;
                AppConfig.savedKeyMasks[tempKey + 6] = 0;
            }
            if (AppConfig.keyValues[tempKey + 6] != 0)
                normalKeyMask |= 1 << tempKey;
        }
        
        // A new array is already all false; the loop below clears only columns 0 to 3, because
        // buttonHeld.length is 4.
        buttonHeld = new boolean[4][16];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < buttonHeld.length; j++) {
                buttonHeld[i][j] = false;
            }
        }
    }

    /**
     * Checks the cache first, then favor.ini; only keys found in the file are cached, so an absent
     * key rereads the file on every call. Any value other than "true", ignoring case, counts as
     * false.
     */
    public static boolean isFavorite(Context context, String key)
    {
        boolean flag = false;
        if (favorCache == null)
            favorCache = new HashMap<String, String>();
        if (favorCache.containsKey(key))
            flag = favorCache.get(key).equalsIgnoreCase("true");
        else {
            PrefsFile prefsFile = new PrefsFile(context, 
                    (new StringBuilder(String.valueOf(AppConfig.configDir))).append("favor.ini").toString());
            String v = prefsFile.getProperty(key);
            if (v == null)
                flag = false;
            else
            {
                favorCache.put(key, v);
                flag = v.equalsIgnoreCase("true");
            }
        }
        return flag;
    }
}
