package com.alnofen.fbaapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.InputDevice;

import com.alnofen.bluetooth.AppUtils;
import com.alnofen.newinput.NumberParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Application-wide paths, settings and name helpers, all static. The paths lie under one data
 * folder on external storage and end with "/"; they are set when the class loads, and initDirs
 * creates the folders. Settings live in the default shared preferences that xml/prefs writes.
 */
public class AppConfig {
	/** Folder the ROM browser starts in when no folder was saved (no trailing "/"). */
	public static String romRoot;
	/** The data folder; everything below it ends with "/". */
	public static String dataPath;
	/** Per-game settings (rom.ini) and favor.ini. */
	public static String configDir;
	/** Save states rom.N and their pictures rom.N.png. */
	public static String statePath;
	public static String screenshotDir;
	public static String cheatDir;
	public static String tempDir;
	/** Holds icon/name.ico and the rom.htm pages. */
	public static String iconDir;
	/** Holds the titles list listcn.txt. */
	public static String languageDir;
	/** Holds the ROM info list rominfo.xml and the rom.dat markers. */
	public static String datDir;
	/** IPS patches: rom/patch.dat with rom/patch.png beside each. */
	public static String ipsDir;
	/** Pad layout files (pad_analog.ini, pad_digital.ini and the saved layouts). */
	public static String skinRoot;
	/** One sub-folder per custom pad skin. */
	public static String skinDirectory;

	// global preferences, read by loadPreferences (defaults as in xml/prefs)
	public static boolean soundEnabled = true;
	public static boolean vibrateOnTouch = true;
	public static boolean padActive = true;
	public static boolean hotkeyEnabled = true;
	public static boolean highGlQuality = false;
	public static int orientationMode = 0;
	/** 0 draws with FbaView (canvas), 1 with FbaGLSurface (OpenGL). */
	public static int renderMode = 0;
	public static int threadCount = 1;
	public static int defaultScreenMode = 0;
	public static int defaultFrameSkip = -1;
	public static int defaultTurboSpeed = 8;

	/** ROM browser list mode: 0 all, 1 supported, 2 favourites, 3 one board, 4 one genre. */
	public static int sortMode = 0;
	public static int boardFilter = 0;
	public static int genreFilter = 0;
	/** 1 shows the titles from listcn.txt. */
	public static int titleMode = 0;
	/** ROM info keyed by lower-case ROM name. */
	public static HashMap<String, RomInfo> romInfoMap = new HashMap<String, RomInfo>();

	// state of the running game
	public static String currentRomPath = "";
	public static String settingsName = "";
	public static boolean landscape = true;
	public static boolean multiThreaded = false;
	public static boolean stopOnRedraw = false;
	public static int appMode = 0;
	public static int basePath = 0;
	public static int keyCount = 0;
	public static int[] keyStates = new int[4];
	public static int[] keyCodes = { -1, -1, -1, -1 };
	/** Player the on-screen pad plays for (the pad's player button cycles it). */
	public static int currentPlayer = 0;
	/** Packed input word per player. */
	public static int[] playerInputs = new int[4];
	/** Input bit of each of the six single buttons; a combo column stands for one of them. */
	public static final int[] buttonMasks = { 64, 128, 256, 512, 1024, 2048 };
	/** Input bits per pad slot: 6..11 the normal buttons, 12..15 the combo buttons. */
	public static int[] keyValues = new int[16];
	public static int[] savedKeyMasks = new int[16];
	/** Android key code per player and pad input, 0 when unbound. */
	public static int[][] keyMappings = new int[4][16];
	/** Name of the input device each player's keys were taken from. */
	public static String[] keyNames = { "", "", "", "" };

	static {
		initPaths(null);
		System.arraycopy(buttonMasks, 0, keyValues, 6, 6);
		System.arraycopy(buttonMasks, 0, savedKeyMasks, 6, 6);
	}

	public static void initPaths(Context context) {
		romRoot = Environment.getExternalStorageDirectory().getPath();
		dataPath = romRoot + "/AndroidPro/";
		configDir = dataPath + "config/";
		statePath = dataPath + "state/";
		screenshotDir = dataPath + "screenshot/";
		cheatDir = dataPath + "cheat/";
		tempDir = dataPath + "temp/";
		iconDir = dataPath + "info/";
		languageDir = dataPath + "lang/";
		datDir = dataPath + "dat/";
		ipsDir = dataPath + "ips/";
		skinRoot = dataPath + "pad/";
		skinDirectory = dataPath + "skin/";
	}

	/** Creates the data folders and puts the default pad layouts into skinRoot. */
	public static void initDirs(Context context) {
		initPaths(context);
		String[] dirs = { configDir, statePath, screenshotDir, cheatDir, tempDir, iconDir + "icon/",
				languageDir, datDir, ipsDir, skinRoot, skinDirectory };
		for (String dir : dirs)
			new File(dir).mkdirs();
		AppUtils.copyAsset(context, "pad_analog.ini", new File(skinRoot + "pad_analog.ini"));
		AppUtils.copyAsset(context, "pad_digital.ini", new File(skinRoot + "pad_digital.ini"));
	}

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private static int listPref(Context context, String key, int defValue) {
		return NumberParser.parseIntOr(prefs(context).getString(key, null), defValue);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	/** Never null: a missing key gives "". */
	public static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	/** 0..3 the built-in skins, 4 and up a custom skin (PREF_CUSTOM_SKIN_PATH / _TYPE). */
	public static int getSkinIndex(Context context) {
		return prefs(context).getInt("PREF_SKIN_INDEX", 0);
	}

	public static void setSkinIndex(Context context, int index) {
		prefs(context).edit().putInt("PREF_SKIN_INDEX", index).commit();
	}

	/** Smooth analog stick drawing. */
	public static boolean isSmoothStickEnabled(Context context) {
		return getBoolean(context, "PREF_ANALOG_PRETTY", true);
	}

	/** Show the pad's player button. */
	public static boolean isPlayerButtonEnabled(Context context) {
		return getBoolean(context, "PREF_VPAD_PLAYER", false);
	}

	public static int getInnerRadiusFactor(Context context) {
		return listPref(context, "PREF_ANALOG_DEADZONE", 2);
	}

	public static int getOuterRadiusFactor(Context context) {
		return listPref(context, "PREF_ANALOG_EXPANDZONE", 2);
	}

	public static int getScaleBase(Context context) {
		return listPref(context, "PREF_BUTTON_EXPANDZONE", 1);
	}

	/** Reads the preference screen's values into the statics (OptionAct saves them itself). */
	public static void readSettings(Context context) {
		SharedPreferences p = prefs(context);
		soundEnabled = p.getBoolean("PREF_ENABLE_AUDIO", true);
		vibrateOnTouch = p.getBoolean("PREF_ENABLE_VIBRATE", true);
		padActive = p.getBoolean("PREF_ENABLE_VPAD", true);
		hotkeyEnabled = p.getBoolean("PREF_ENABLE_KEY", true);
		highGlQuality = p.getBoolean("PREF_RENDER_QUALITY", false);
		threadCount = p.getBoolean("PREF_AUTO_MULTITHREAD", false) ? Runtime.getRuntime().availableProcessors() : 1;
		orientationMode = listPref(context, "PREF_ORIENT_MODE", 0);
		renderMode = listPref(context, "PREF_RENDER_MODE", 0);
		defaultScreenMode = listPref(context, "PREF_SCREEN_MODE", 0);
		defaultFrameSkip = listPref(context, "PREF_FRAME_SKIP", -1);
	}

	/** The global settings: the preference screen, the combo-key defaults and the key map. */
	public static void loadPreferences(Context context) {
		readSettings(context);
		SharedPreferences p = prefs(context);
		defaultTurboSpeed = p.getInt("PREF_TURBO_SPEED", 8);
		String[] combos = p.getString("PREF_COMBI_KEYS", "0,0,0,0").split(",");
		for (int i = 0; i < 4 && i < combos.length; i++)
			keyValues[12 + i] = NumberParser.parseIntOr(combos[i], 0);
		loadKeyMap(context);
	}

	/** Before the ROM list is built: global settings, title mode and the ROM info list. */
	public static void loadSettings(Context context) {
		loadPreferences(context);
		titleMode = context.getResources().getConfiguration().locale.getLanguage().equals("zh") ? 1 : 0;
		HashMap<String, RomInfo> map = null;
		try {
			map = RomInfoParser.parseRomList(new FileInputStream(datDir + "rominfo.xml"));
		} catch (IOException e) {
			log("no ROM info: " + e.getMessage());
		}
		HashMap<String, RomInfo> byName = new HashMap<String, RomInfo>();
		if (map != null)
			for (RomInfo info : map.values())
				if (info.name != null)
					byName.put(info.name.toLowerCase(Locale.US), info);
		romInfoMap = byName;
	}

	/** Drops the cached favourite flags so favor.ini is read again. */
	public static void clearCache(Context context) {
		GameSettings.favorCache = null;
	}

	/** Saves the screen settings chosen for all games (defaultScreenMode, defaultFrameSkip). */
	public static void applyScreenOptions(Context context) {
		prefs(context).edit().putString("PREF_SCREEN_MODE", String.valueOf(defaultScreenMode))
				.putString("PREF_FRAME_SKIP", String.valueOf(defaultFrameSkip)).commit();
	}

	/** Saves the current turbo speed and combo keys as the defaults for every game. */
	public static void commitSettings(Context context) {
		defaultTurboSpeed = GameSettings.turboSpeed;
		prefs(context).edit().putInt("PREF_TURBO_SPEED", defaultTurboSpeed)
				.putString("PREF_COMBI_KEYS", keyValues[12] + "," + keyValues[13] + "," + keyValues[14] + "," + keyValues[15])
				.commit();
	}

	/** The folder the ROM browser opens first; also reads back the list mode saveConfig kept. */
	public static String getStartPath(Context context) {
		SharedPreferences p = prefs(context);
		sortMode = p.getInt("PREF_LIST_MODE", 0);
		boardFilter = p.getInt("PREF_BOARD_FILTER", 0);
		genreFilter = p.getInt("PREF_GENRE_FILTER", 0);
		String path = p.getString("PREF_LAST_PATH", romRoot);
		return new File(path).isDirectory() ? path : romRoot;
	}

	public static void saveLastPath(Context context, String path) {
		prefs(context).edit().putString("PREF_LAST_PATH", path).commit();
	}

	public static void saveConfig(Context context, String path) {
		prefs(context).edit().putString("PREF_LAST_PATH", path).putInt("PREF_LIST_MODE", sortMode)
				.putInt("PREF_BOARD_FILTER", boardFilter).putInt("PREF_GENRE_FILTER", genreFilter).commit();
	}

	public static void loadKeyMap(Context context) {
		SharedPreferences p = prefs(context);
		for (int player = 0; player < 4; player++) {
			String[] codes = p.getString("PREF_KEYMAP_" + player, "").split(",");
			for (int i = 0; i < keyMappings[player].length; i++)
				keyMappings[player][i] = i < codes.length ? NumberParser.parseIntOr(codes[i], 0) : 0;
			keyNames[player] = p.getString("PREF_KEYNAME_" + player, "");
		}
	}

	public static void saveKeyMap(Context context) {
		SharedPreferences.Editor editor = prefs(context).edit();
		for (int player = 0; player < 4; player++) {
			StringBuilder codes = new StringBuilder();
			for (int code : keyMappings[player])
				codes.append(code).append(',');
			editor.putString("PREF_KEYMAP_" + player, codes.toString());
			editor.putString("PREF_KEYNAME_" + player, keyNames[player]);
		}
		editor.commit();
	}

	/** Remembers the device a player's key came from; saveKeyMap stores it. */
	public static void assignKey(Context context, InputDevice device, int player) {
		keyNames[player] = device == null ? "" : device.getName();
	}

	/** Directory of the application's own files. */
	public static String getAppPath(Context context) {
		return context.getFilesDir().getPath() + "/";
	}

	/** "/a/b/kof98.zip" gives "kof98.zip". */
	public static String getTitle(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** "/a/b/kof98.zip" gives "kof98". */
	public static String getBaseName(String path) {
		String name = getTitle(path);
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	/** Key of a ROM in favor.ini. */
	public static String resolvePath(String path) {
		return new File(path).getAbsolutePath();
	}

	public static boolean isRom(String path) {
		String lower = path.toLowerCase(Locale.US);
		return (lower.endsWith(".zip") || lower.endsWith(".fba")) && !new File(path).isDirectory();
	}

	/** 0..5 for CPS1, CPS2, CPS3, NEOGEO, PGM and any other board. */
	public static int getBoardType(String board) {
		String name = board == null ? "" : board.toUpperCase(Locale.US).replaceAll("[^A-Z0-9]", "");
		String[] boards = { "CPS1", "CPS2", "CPS3", "NEOGEO", "PGM" };
		for (int i = 0; i < boards.length; i++)
			if (name.equals(boards[i]))
				return i;
		return 5;
	}

	/** 0..5 for fight, action, shoot, sports, casual and any other category. */
	public static int getRomType(int category) {
		return category >= 0 && category < 5 ? category : 5;
	}

	public static String formatRomInfo(int info) {
		return "ROM info: " + info;
	}

	public static String describeRomFile(String romPath) {
		File file = new File(romPath);
		if (!file.exists())
			return romPath;
		return romPath + "  " + (file.length() + 1023) / 1024 + " KB  "
				+ DateFormat.getDateTimeInstance().format(new Date(file.lastModified()));
	}

	public static void log(String msg) {
		Log.d("FBA", String.valueOf(msg));
	}

	public static void logEvent(String event) {
		Log.i("FBA", event);
	}
}
