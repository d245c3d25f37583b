/*
 * Robolectric tests drive GameListAct, the ROM browser, over files that setUp builds: a roms
 * folder with a subfolder, two ROM files and a text file, a rominfo.xml holding one board and
 * category entry, and a listcn.txt title list. Each test starts the activity in that folder and
 * then uses row clicks, long-press option dialogs, the category popup and the options menu. It
 * reads the result back from the list adapter as "title|name" rows. Reloads are not finished when
 * a click returns, so each reloading step is followed by waitForList. AppConfig statics such as
 * the paths, the last folder and sortMode outlast one activity, and the last test relies on that.
 */
package com.alnofen.fbaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.widget.ListView;

import com.androidPRO.kof99evil.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The ROM browser: listing, folders, the category popup, long-press options, the options menu. */
@RunWith(RobolectricTestRunner.class)
public class GameListActTest {
	private Application app;
	private File roms;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		AppConfig.initPaths(app);
		// Runs after initPaths because it works on the AppConfig paths that initPaths sets for
		// this application.
		AppConfig.clearCache(app);
		roms = new File(AppConfig.romRoot, "roms");
		new File(roms, "sub").mkdirs();
		// sub holds only a text file, so its row reads "files:1", yet opening it shows no ROM
		// rows.
		write(new File(roms, "sub/notes.txt"), "x");
		// Each NUL char is one GBK byte, so the file is 3072 bytes and is listed as 3072 / 1024 =
		// "3.0 KB". mslug.fba below is 100 bytes and is listed as "100 Bytes".
		write(new File(roms, "kof98.zip"), new String(new char[3072]));
		write(new File(roms, "mslug.fba"), new String(new char[100]));
		// Never appears in the expected rows: only folders and the .zip and .fba files are listed.
		write(new File(roms, "readme.txt"), "x");
		new File(AppConfig.datDir).mkdirs();
		// Gives MSLUG the NEOGEO board and a category, which the category and board filters in
		// categoriesFavouritesAndDelete rely on.
		write(new File(AppConfig.datDir, "rominfo.xml"), "<roms><rom ID=\"1\"><name>MSLUG</name><board>NEOGEO</board>"
				+ "<catogary>1</catogary></rom></roms>");
		new File(AppConfig.languageDir).mkdirs();
		// Under the zh qualifier kof98 is shown with this title. In the default locale its title
		// stays "kof98".
		write(new File(AppConfig.languageDir, "listcn.txt"), "kof98,\"The King of Fighters 98\"\n");
		// start() opens this folder because it is saved here as the last path.
		AppConfig.saveLastPath(app, roms.getPath());
	}

	/**
	 * Shared with OptionActTest through a static import. The texts passed in are ASCII or NUL, one
	 * byte each in GBK.
	 */
	static void write(File file, String text) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(text.getBytes("GBK"));
		}
	}

	/**
	 * Polls for up to 500 × 10 ms, about five seconds, idling the main looper each round so posted
	 * work runs. The list counts as ready once gameItems is set and no progress dialog is showing.
	 */
	private static void waitForList(GameListAct act) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (act.gameItems != null && (act.progressDialog == null || !act.progressDialog.isShowing()))
				return;
			Thread.sleep(10);
		}
		fail("the list did not load");
	}

	/**
	 * Includes row 0, the parent-folder row, whose name is the current folder path.
	 */
	private static List<String> rows(GameListAct act) {
		ListView list = (ListView) act.findViewById(R.id.filelist);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			HashMap<?, ?> item = (HashMap<?, ?>) list.getAdapter().getItem(i);
			rows.add(item.get("GameTitle") + "|" + item.get("GameName"));
		}
		return rows;
	}

	private static void click(GameListAct act, int position) throws Exception {
		((ListView) act.findViewById(R.id.filelist)).performItemClick(null, position, position);
		waitForList(act);
	}

	/** Long-presses a row and picks an item of the options dialog. */
	private static void option(GameListAct act, int position, int which) {
		ListView list = (ListView) act.findViewById(R.id.filelist);
		// the long-press is consumed, so the row's click (GameDetail) does not follow it
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, position, position));
		// which is the item index in the options dialog: 0 adds the ROM to favourites, 1 removes
		// it from favourites, and 2 asks to delete it, as the tests show.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	/**
	 * The label of menuButton then names the chosen category, which the tests check.
	 */
	private static void category(GameListAct act, int position) throws Exception {
		act.menuButton.performClick();
		((ListView) act.optionsPopup.getContentView().findViewById(R.id.lv_list)).performItemClick(null, position, position);
		waitForList(act);
	}

	private static GameListAct start() throws Exception {
		// setup() runs create, start and resume before the load is awaited.
		GameListAct act = Robolectric.buildActivity(GameListAct.class).setup().get();
		waitForList(act);
		return act;
	}

	@Test
	@Config(qualifiers = "zh")
	public void listsFoldersAndRomsAndMovesBetweenFolders() throws Exception {
		GameListAct act = start();
		// Row 0 is the parent row, then the folder, then the ROMs: mslug has no listcn title, so
		// the text "fba game" stands in its place, while kof98 shows its listcn title.
		assertEquals("[.. (parent folder)|" + roms.getPath() + ", sub|files:1, mslug|fba game  (100 Bytes), "
				+ "The King of Fighters 98|kof98.zip  (3.0 KB)]", rows(act).toString());
		// Row 1 is sub. It has no ROMs, so only the parent row is left and a toast reports that no
		// file was found.
		click(act, 1);
		assertEquals(1, rows(act).size());
		assertEquals(app.getString(R.string.nofile_found_msg), ShadowToast.getTextOfLatestToast());
		click(act, 0);
		assertEquals(roms.getPath(), act.currentPath);
		assertEquals(4, rows(act).size());
		// The skin folder exists after loading even though setUp never creates it.
		assertTrue(new File(AppConfig.skinRoot).isDirectory());
	}

	@Test
	public void categoriesFavouritesAndDelete() throws Exception {
		GameListAct act = start();
		assertEquals("kof98|kof98.zip  (3.0 KB)", rows(act).get(3));
		// Row 3 is kof98. Option 0 adds it to favourites, and popup entry 2 then lists only the
		// favourites.
		option(act, 3, 0);
		category(act, 2);
		assertEquals("[sub, kof98]", titles(act));
		assertEquals(app.getString(R.string.RomMyFavor), act.menuButton.getText().toString());
		// In the favourites view kof98 is row 2. Option 1 drops it from favourites and reloads the
		// list.
		option(act, 2, 1);
		waitForList(act);
		assertEquals("[sub]", titles(act));
		// Popup entry 1 keeps only mslug, the one ROM that rominfo.xml describes.
		category(act, 1);
		assertEquals("[sub, mslug]", titles(act));
		act.menuButton.performClick();
		((ListView) act.optionsPopup.getContentView().findViewById(R.id.lv_list)).performItemClick(null, 3, 3);
		// Popup entry 3 opens a board dialog; item 3 picks NEOGEO, the board that rominfo.xml
		// gives mslug.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		waitForList(act);
		assertEquals("[sub, mslug]", titles(act));
		assertEquals(app.getString(R.string.BoardNEOGEO), act.menuButton.getText().toString());
		category(act, 0);
		// Entry 0 shows every ROM again, so row 2 is mslug. Option 2 only asks first; the file
		// goes only after the positive button.
		option(act, 2, 2);
		assertTrue(new File(roms, "mslug.fba").exists());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForList(act);
		assertFalse(new File(roms, "mslug.fba").exists());
		assertEquals("[sub, kof98]", titles(act));
	}

	/**
	 * Drops row 0 and keeps each row's text before '|', giving a list such as "[sub, mslug,
	 * kof98]".
	 */
	private static String titles(GameListAct act) {
		List<String> titles = new ArrayList<String>();
		for (String row : rows(act).subList(1, rows(act).size()))
			titles.add(row.substring(0, row.indexOf('|')));
		return titles.toString();
	}

	@Test
	public void optionsMenuSortsOpensAndExitsSavingTheFolder() throws Exception {
		GameListAct act = start();
		assertEquals("[sub, mslug, kof98]", titles(act));
		shadowOf(act).clickMenuItem(R.id.sorting);
		waitForList(act);
		// The sorting item reverses this order: [sub, mslug, kof98] becomes [kof98, mslug, sub].
		assertEquals("[kof98, mslug, sub]", titles(act));
		shadowOf(act).clickMenuItem(R.id.setting);
		assertEquals(OptionAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		shadowOf(act).clickMenuItem(R.id.about);
		HelpAct help = Robolectric.buildActivity(HelpAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
		// The default locale here selects the English about page.
		assertEquals("file:///android_asset/about_en.htm", shadowOf(help.webView).getLastLoadedUrl());
		category(act, 2);
		// With no favourites left, row 1 of the favourites view is sub, so the saved folder
		// becomes roms/sub.
		click(act, 1);
		shadowOf(act).clickMenuItem(R.id.exit);
		assertTrue(act.isFinishing());
		// The sorting item changed this static field, so it is put back to 0 before the second
		// activity starts.
		AppConfig.sortMode = 0;
		act = start();
		// The second activity opens in the folder and the category that were in use at exit.
		assertEquals(new File(roms, "sub").getPath(), act.currentPath);
		assertEquals(app.getString(R.string.RomMyFavor), act.menuButton.getText().toString());
	}
}
