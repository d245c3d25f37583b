/*
 * Robolectric tests of OptionAct, the preference screen, each on a fresh activity built after
 * initDirs. A preference is clicked by finding its position in the screen's list adapter. The
 * tests cover the audio switch reaching AppConfig, the key mapping entry opening DefineKeys, the
 * skin picker with and without a custom skin folder, and the reset entry. The reset removes .ini
 * files only after confirmation.
 */
package com.alnofen.fbaapp;

import static com.alnofen.fbaapp.GameListActTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings: the preference screen, the skin picker, resetting the configuration, key mapping. */
@RunWith(RobolectricTestRunner.class)
public class OptionActTest {
	private ActivityController<OptionAct> controller;
	private OptionAct act;

	@Before
	public void setUp() {
		AppConfig.initDirs(RuntimeEnvironment.getApplication());
		controller = Robolectric.buildActivity(OptionAct.class).setup();
		act = controller.get();
	}

	/**
	 * The adapter items are the Preference objects themselves, so identity finds the row. A key
	 * with no row fails the test.
	 */
	private void click(String key) {
		Preference preference = act.findPreference(key);
		ListView list = act.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			if (adapter.getItem(i) == preference) {
				list.performItemClick(null, i, adapter.getItemId(i));
				return;
			}
		fail("no preference " + key);
	}

	@Test
	public void preferencesReachTheSettingsAndKeyMappingOpens() {
		assertTrue(AppConfig.soundEnabled);
		click("PREF_ENABLE_AUDIO");
		controller.pause();
		// Read after pause, by which time the switched preference has reached AppConfig.
		assertFalse(AppConfig.soundEnabled);
		click("key_define");
		assertEquals(DefineKeys.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void skinPickerListsBuiltInAndCustomSkinsAndKeepsTheChoice() throws Exception {
		// without a skin folder the picker offers the built-in skins
		new File(AppConfig.skinDirectory).delete();
		click("vpad_style_dialg");
		// Four built-in skins are listed when no custom skin folder is present.
		assertEquals(4, ((ListView) shadowOf(act.dialog).getView()).getAdapter().getCount());
		act.dialog.dismiss();

		File skin = new File(AppConfig.skinDirectory, "neon");
		skin.mkdirs();
		// Empty files named for each skin image; the icon below is the only real image.
		for (String name : new String[] { "ANALOG", "ANALOG_2", "BUTTON_PLAYER", "BUTTON_PLAYER2", "BUTTON_PLAYER3", "BUTTON_PLAYER4" })
			write(new File(skin, name + ".png"), "");
		for (String name : new String[] { "1", "2", "3", "4", "A", "B", "COIN", "L1", "R1", "START", "X", "Y" }) {
			write(new File(skin, "BUTTON_" + name + ".png"), "");
			write(new File(skin, "BUTTON_" + name + "_P.png"), "");
		}
		try (FileOutputStream out = new FileOutputStream(new File(skin, "icon1.png"))) {
			// A real 24×8 PNG for the skin's icon.
			Bitmap.createBitmap(24, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		click("vpad_style_dialg");
		ListView list = (ListView) shadowOf(act.dialog).getView();
		assertEquals(5, list.getAdapter().getCount());
		// The fifth row is the custom skin: its index, path and type are saved and the dialog
		// closes.
		list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
		assertEquals(4, AppConfig.getSkinIndex(act));
		assertEquals(skin.getAbsolutePath(), AppConfig.getString(act, "PREF_CUSTOM_SKIN_PATH"));
		assertEquals("analog", AppConfig.getString(act, "PREF_CUSTOM_SKIN_TYPE"));
		assertFalse(act.dialog.isShowing());
	}

	@Test
	public void resetRemovesEveryPerGameIniAfterConfirmation() throws Exception {
		// Two .ini files and one other file. Only the .ini files are removed, and only after the
		// confirmation.
		for (String name : new String[] { "kof98.ini", "favor.ini", "notes.txt" })
			write(new File(AppConfig.configDir, name), "screenMode=1");
		click("key_reset_config");
		assertTrue(new File(AppConfig.configDir, "kof98.ini").exists());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the confirmation before the folder is listed.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[notes.txt]", Arrays.toString(new File(AppConfig.configDir).list()));
		assertTrue(act.isFinishing());
	}
}
