/*
 * Exercises the game detail screen against files laid out in AppConfig's directories: screenshots,
 * save slots with a preview image, and three patch files whose first line is a slash-separated
 * category path. Files named for another ROM sit beside this ROM's files, to check that only this
 * ROM's entries show. One test walks through screenshot deletion, loading and deleting a slot,
 * picking patches in the grid and the tree, and starting the game by button and by hotkey. Another
 * test checks the options menu.
 */
package com.alnofen.fbaapp;

import static com.alnofen.fbaapp.GameListActTest.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alnofen.fba.FbaActivity;
import com.alnofen.treeview.TreeViewList;
import com.androidPRO.kof99evil.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Game detail: description, this ROM's screenshots, save slots, patch tabs and Start. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {
	private File rom;

	@Before
	public void setUp() throws Exception {
		AppConfig.initDirs(RuntimeEnvironment.getApplication());
		// The ROM's base name decides which screenshots, states and patch folder belong to it.
		rom = new File(AppConfig.romRoot, "kof98.zip");
		write(rom, "rom");
		for (String shot : new String[] { "kof98_0.png", "kof98_1.png", "mslug_0.png" })
			write(new File(AppConfig.screenshotDir, shot), "");
		for (String state : new String[] { "kof98.0", "kof98.3", "kof98.3.png", "mslug.1" })
			write(new File(AppConfig.statePath, state), "");
		File patches = new File(AppConfig.ipsDir, "kof98");
		patches.mkdirs();
		write(new File(patches, "a.dat"), "Hacks/Boss mode\r\n");
		write(new File(patches, "b.dat"), "Hacks/Easy\r\n");
		write(new File(patches, "c.dat"), "Colors\r\n");
	}

	/**
	 * Builds a fresh row view with no parent, which is enough to read its text or pass it to a
	 * click.
	 */
	private static View row(ListAdapter adapter, int position) {
		return adapter.getView(position, null, null);
	}

	@Test
	public void showsTheGameAndStartsItWithTheCheckedPatches() {
		Intent intent = new Intent().putExtra("romPath", rom.getPath()).putExtra("romTitle", "King of Fighters");
		GameDetail act = Robolectric.buildActivity(GameDetail.class, intent).setup().get();
		assertEquals("King of Fighters", ((TextView) act.findViewById(R.id.tvGameTitle)).getText().toString());
		assertTrue(((TextView) act.findViewById(R.id.tvGameText)).getText().toString().contains(rom.getPath()));

		// Two of the three screenshots match this ROM's base name; the third belongs to another
		// ROM.
		assertEquals(2, act.imagePaths.size());
		String shot = act.imagePaths.get(0);
		assertTrue(new File(shot).getName().startsWith("kof98_"));
		// Selecting position 0 marks that screenshot for the context menu, whose item then deletes
		// both the file and its list entry.
		act.picGallery.getOnItemSelectedListener().onItemSelected(act.picGallery, null, 0, 0);
		act.onContextItemSelected(new RoboMenuItem());
		assertFalse(new File(shot).exists());
		assertEquals(1, act.imagePaths.size());

		GridView grid = act.stateGrid;
		// This ROM has slots 0 and 3, and rows are labelled one higher, so slot 3 reads State 4;
		// the png is a preview, not a slot.
		assertEquals(2, grid.getAdapter().getCount());
		assertTrue(((TextView) row(grid.getAdapter(), 1).findViewById(R.id.item_text)).getText().toString().startsWith("State 4:"));
		// A long click offers load as item 0, which opens FbaActivity with the state path and
		// startMode 1, and delete as item 1, which removes the state and its png.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent load = shadowOf(act).getNextStartedActivity();
		assertEquals(FbaActivity.class.getName(), load.getComponent().getClassName());
		assertEquals(AppConfig.statePath + "kof98.3", load.getStringExtra("statePath"));
		assertEquals(1, load.getIntExtra("startMode", -1));
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertFalse(new File(AppConfig.statePath, "kof98.3").exists() || new File(AppConfig.statePath, "kof98.3.png").exists());
		assertEquals(1, grid.getAdapter().getCount());

		// The snapshot view shows the three patch files in the grid; clicking position 1 checks
		// one of them.
		act.stateRadioGroup.check(R.id.radioIpsSnap);
		assertEquals(3, grid.getAdapter().getCount());
		grid.performItemClick(row(grid.getAdapter(), 1), 1, 1);

		act.stateRadioGroup.check(R.id.radioIpsTree);
		TreeViewList tree = (TreeViewList) act.findViewById(R.id.mainTreeView);
		assertEquals(View.VISIBLE, tree.getVisibility());
		assertEquals(View.GONE, grid.getVisibility());
		// The tree starts with four visible rows. Clicking position 1 drops the count to 2, so
		// that row is the Hacks parent of two patches, and a second click expands it again with
		// Boss mode at position 2.
		ListAdapter nodes = tree.getAdapter();
		assertEquals(4, nodes.getCount());
		tree.performItemClick(row(nodes, 1), 1, nodes.getItemId(1));
		assertEquals(2, nodes.getCount());
		tree.performItemClick(row(nodes, 1), 1, nodes.getItemId(1));
		assertEquals(4, nodes.getCount());
		assertEquals("Boss mode", ((TextView) row(nodes, 2).findViewById(R.id.demo_list_item_description)).getText().toString());
		// After the grid click and this tree click, the first patch stays unchecked and the other
		// two are checked.
		tree.performItemClick(row(nodes, 0), 0, nodes.getItemId(0));
		assertArrayEquals(new boolean[] { false, true, true }, GameDetail.patchChecked);

		// Start opens FbaActivity with the ROM path and startMode 0, unlike the 1 used when
		// loading a state.
		act.findViewById(R.id.btnGameStart).performClick();
		Intent start = shadowOf(act).getNextStartedActivity();
		assertEquals(FbaActivity.class.getName(), start.getComponent().getClassName());
		assertEquals(rom.getPath(), start.getStringExtra("romPath"));
		assertEquals(0, start.getIntExtra("startMode", -1));

		// the start hotkey, pressed once, starts the game once
		int hotkey = AppConfig.keyMappings[0][1];
		// keyMappings is a shared static array, so the start hotkey is swapped in here and
		// restored at the end to leave other tests unaffected. A down and up pair must start the
		// game once, so there is no second intent.
		AppConfig.keyMappings[0][1] = KeyEvent.KEYCODE_BUTTON_START;
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_START));
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_START));
		assertEquals(rom.getPath(), shadowOf(act).getNextStartedActivity().getStringExtra("romPath"));
		assertNull(shadowOf(act).getNextStartedActivity());
		AppConfig.keyMappings[0][1] = hotkey;
	}

	@Test
	public void optionsMenuOffersSettingsAboutAndExitButNoSorting() {
		// The detail screen's options menu has three items and no sorting entry; its settings item
		// opens OptionAct.
		GameDetail act = Robolectric.buildActivity(GameDetail.class, new Intent().putExtra("romPath", rom.getPath())).setup().get();
		RoboMenu menu = new RoboMenu(act);
		act.onCreateOptionsMenu(menu);
		assertNull(menu.findItem(R.id.sorting));
		assertEquals(3, menu.size());
		shadowOf(act).clickMenuItem(R.id.setting);
		assertEquals(OptionAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}
}
