/*
 * Robolectric tests of the two per-game settings screens, GameSettingScreen and
 * GameSettingCombiKey, against the file configDir + "kof98.ini". setUp points settingsName at a
 * kof98 ROM and loads its settings into the GameSettings statics. Each test then saves for this
 * game and reads the keys back from the file. Next it saves for all games and loads mslug to see
 * the shared values, and finally it clears to the defaults.
 */
package com.alnofen.fbaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Spinner;

import com.alnofen.bluetooth.PrefsFile;
import com.androidPRO.kof99evil.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screen settings and combo keys: save for this game, save for all, clear. */
@RunWith(RobolectricTestRunner.class)
public class GameSettingsTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		AppConfig.initDirs(app);
		AppConfig.settingsName = AppConfig.romRoot + "/kof98.zip";
		GameSettings.loadSettings(app, "kof98");
	}

	/**
	 * Opens kof98.ini anew on each call, so it sees what the last save wrote.
	 */
	private String saved(String key) {
		return new PrefsFile(app, AppConfig.configDir + "kof98.ini").getProperty(key);
	}

	/**
	 * Calls the selection listener directly as well, so the activity's handler runs at once.
	 */
	private static void pick(Spinner spinner, int position) {
		spinner.setSelection(position);
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
	}

	@Test
	public void screenModeAndFrameSkipForThisGameOrForAll() {
		GameSettingScreen screen = Robolectric.buildActivity(GameSettingScreen.class).setup().get();
		pick(screen.ratioSpinner, 2);
		pick(screen.frameSkipSpinner, 1);
		screen.findViewById(R.id.btnScreenSaveGame).performClick();
		assertTrue(screen.isFinishing());
		assertEquals("2", saved("screenMode"));
		// Position 1 is stored as 0 because frameSkip is the position minus one. Position 3 below
		// gives 2, and position 0 gives -1.
		assertEquals("0", saved("frameSkip"));

		screen = Robolectric.buildActivity(GameSettingScreen.class).setup().get();
		assertEquals(2, screen.ratioSpinner.getSelectedItemPosition());
		pick(screen.ratioSpinner, 4);
		pick(screen.frameSkipSpinner, 3);
		screen.findViewById(R.id.btnScreenSaveAll).performClick();
		// Saving for all games removes this game's own file, so its values no longer override the
		// shared ones.
		assertFalse(new File(AppConfig.configDir, "kof98.ini").exists());
		// mslug has no file of its own, so it gets the values saved for all games.
		GameSettings.loadSettings(app, "mslug");
		assertEquals(4, GameSettings.screenMode);
		assertEquals(2, GameSettings.frameSkip);

		screen = Robolectric.buildActivity(GameSettingScreen.class).setup().get();
		screen.findViewById(R.id.btnScreenClear).performClick();
		assertEquals(0, GameSettings.screenMode);
		assertEquals(-1, GameSettings.frameSkip);
		// The -1 left by clearing shows as spinner position 0.
		assertEquals(0, screen.frameSkipSpinner.getSelectedItemPosition());
	}

	@Test
	public void comboKeysAndTurboForThisGameOrForAll() {
		GameSettingCombiKey combo = Robolectric.buildActivity(GameSettingCombiKey.class).setup().get();
		// Starts out selected by default; the click below clears it, and clearing at the end
		// selects it again.
		assertTrue(combo.comboSelected[4][0]);
		combo.comboImages[0][1].performClick();
		combo.comboImages[4][0].performClick();
		combo.turboSeekBar.setProgress(5);
		combo.enableTurboCheckBox.setChecked(true);
		combo.findViewById(R.id.btnCombiKeySaveGame).performClick();
		// These values come from the two toggled combo images. The masks below are what
		// GameSettings holds right after the save.
		assertEquals("128", saved("KEY_EXT1_VAL"));
		assertEquals("0", saved("PREF_KEY_NORMAL_0"));
		assertEquals("5", saved("turboSpeed"));
		assertEquals("true", saved("turboEnable"));
		assertEquals(1, GameSettings.extKeyMask);
		assertEquals(0x3e, GameSettings.normalKeyMask);

		combo = Robolectric.buildActivity(GameSettingCombiKey.class).setup().get();
		combo.turboSeekBar.setProgress(12);
		combo.findViewById(R.id.btnCombiKeySaveAll).performClick();
		GameSettings.loadSettings(app, "mslug");
		assertEquals(12, GameSettings.turboSpeed);
		// These key values are loaded with mslug's settings after saving for all games.
		assertEquals(128, AppConfig.keyValues[12]);
		assertEquals(64, AppConfig.keyValues[6]);

		combo = Robolectric.buildActivity(GameSettingCombiKey.class).setup().get();
		combo.findViewById(R.id.btnCombiKeyClear).performClick();
		// Clearing sets the turbo bar back to 8, not to the 5 or 12 saved earlier.
		assertEquals(8, combo.turboSeekBar.getProgress());
		assertFalse(combo.comboSelected[0][1]);
		assertTrue(combo.comboSelected[4][0]);
	}
}
