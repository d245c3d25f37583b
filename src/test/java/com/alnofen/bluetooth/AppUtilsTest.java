/*
 * Checks AppUtils.listFiles on a temporary folder of four files and one sub-folder under several
 * AppConfig.sortMode values, with romInfoMap giving "a" board 0 and genre 1, and "b" board 3 and
 * genre 0. It also checks favourites kept across a cache clear, and PrefsFile writing a value at
 * once.
 */
package com.alnofen.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.alnofen.fbaapp.AppConfig;
import com.alnofen.fbaapp.GameSettings;
import com.alnofen.fbaapp.RomInfo;
import com.alnofen.util.FileEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private Context context;
	private File dir;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		AppConfig.initPaths(context);
		dir = tmp.newFolder("roms");
		for (String name : new String[] { "b.zip", "A.zip", "c.fba", "notes.txt" })
			new File(dir, name).createNewFile();
		new File(dir, "sub").mkdir();
		// Replaces the static map; the results below pair A.zip with entry "a" and b.zip with
		// entry "b".
		AppConfig.romInfoMap = new HashMap<String, RomInfo>();
		AppConfig.romInfoMap.put("a", info(0, 1));
		AppConfig.romInfoMap.put("b", info(3, 0));
	}

	private static RomInfo info(int board, int genre) {
		RomInfo info = new RomInfo();
		info.boardType = board;
		info.romType = genre;
		return info;
	}

	private String names(int mode, boolean ascending) {
		AppConfig.sortMode = mode;
		ArrayList<String> names = new ArrayList<String>();
		for (FileEntry entry : AppUtils.listFiles(dir, ascending))
			names.add(entry.file.getName());
		return names.toString();
	}

	@Test
	public void listsByNameEitherWayAndAppliesTheListMode() {
		// Mode 0 lists everything by name ignoring case, so A comes before b; descending reverses
		// the whole list, putting the folder first.
		assertEquals("[A.zip, b.zip, c.fba, notes.txt, sub]", names(0, true));
		assertEquals("[sub, notes.txt, c.fba, b.zip, A.zip]", names(0, false));
		// Mode 1 drops c.fba and notes.txt; the folder stays in this mode and in each filtered
		// mode after it.
		assertEquals("[A.zip, b.zip, sub]", names(1, true));
		// Board filter 3 in mode 3 keeps b.zip (board 3); genre filter 1 in mode 4 keeps A.zip
		// (genre 1).
		AppConfig.boardFilter = 3;
		assertEquals("[b.zip, sub]", names(3, true));
		AppConfig.genreFilter = 1;
		assertEquals("[A.zip, sub]", names(4, true));
		// A folder that does not exist gives null, not an empty list.
		assertNull(AppUtils.listFiles(new File(dir, "missing"), true));
	}

	@Test
	public void favouritesAreListedThroughTheirKeyAfterARestart() {
		String rom = new File(dir, "c.fba").getPath();
		GameSettings.saveFavorite(context, AppConfig.resolvePath(rom), true);
		GameSettings.saveFavorite(context, AppConfig.resolvePath(new File(dir, "b.zip").getPath()), false);
		// Clears the cache so mode 2 must find the favourite marks again after it.
		AppConfig.clearCache(context);
		assertEquals("[c.fba, sub]", names(2, true));
		assertEquals(Arrays.asList(true, false), Arrays.asList(GameSettings.isFavorite(context, AppConfig.resolvePath(rom)),
				GameSettings.isFavorite(context, AppConfig.resolvePath(new File(dir, "A.zip").getPath()))));
	}

	@Test
	public void prefsFileWritesEverySetAtOnce() {
		String path = new File(tmp.getRoot(), "cfg/game.ini").getPath();
		// The test never makes the cfg folder and a second instance reads the value back, so this
		// one setProperty call must write the file.
		new PrefsFile(context, path).setProperty("screenMode", "3");
		PrefsFile again = new PrefsFile(context, path);
		assertEquals("3", again.getProperty("screenMode"));
		assertNull(again.getProperty("frameSkip"));
	}
}
