/*
 * Robolectric test of key mapping across three activities. DefineKeys lists four players and opens
 * KeyMapAct with a playerIndex. Each KeyMapAct row opens KeySelect with a keyIndex, and its result
 * updates AppConfig.keyMappings[player][key] and the row label. After the first KeyMapAct is
 * destroyed and the in-memory table is wiped, a new KeyMapAct must load the binding again.
 */
package com.alnofen.fbaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alnofen.newinput.device.OnScreenPad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Key mapping: DefineKeys, KeyMapAct and KeySelect; the binding survives a restart. */
@RunWith(RobolectricTestRunner.class)
public class KeyMapTest {
	@Before
	public void setUp() {
		AppConfig.initPaths(RuntimeEnvironment.getApplication());
	}

	/** Opens KeySelect for a row of the map, lets it act, and hands its result back. */
	private static void select(KeyMapAct map, int row, Class<? extends View> control) {
		map.getListView().performItemClick(null, row, row);
		Intent request = shadowOf(map).getNextStartedActivity();
		assertEquals(row, request.getIntExtra("keyIndex", -1));
		KeySelect select = Robolectric.buildActivity(KeySelect.class, request).setup().get();
		// The first child of the content view holds KeySelect's controls.
		ViewGroup layout = (ViewGroup) select.findViewById(android.R.id.content);
		ViewGroup controls = (ViewGroup) layout.getChildAt(0);
		// Every control of the requested class is acted on: a KeyCaptureView gets a BUTTON_A
		// key-down, and any other control is clicked.
		for (int i = 0; i < controls.getChildCount(); i++)
			if (control.isInstance(controls.getChildAt(i))) {
				if (controls.getChildAt(i) instanceof KeyCaptureView)
					controls.getChildAt(i).onKeyDown(KeyEvent.KEYCODE_BUTTON_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
				else
					controls.getChildAt(i).performClick();
			}
		assertTrue(select.isFinishing());
		// The result is handed back by hand, since the test started KeySelect itself.
		shadowOf(map).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
	}

	@Test
	public void aPressedKeyIsStoredForThePlayerAndSurvivesARestart() {
		DefineKeys players = Robolectric.buildActivity(DefineKeys.class).setup().get();
		assertEquals(4, players.getListAdapter().getCount());
		assertTrue(((String) players.getListAdapter().getItem(0)).startsWith("Player 1: "));
		players.getListView().performItemClick(null, 1, 1);
		Intent open = shadowOf(players).getNextStartedActivity();
		assertEquals(1, open.getIntExtra("playerIndex", -1));

		ActivityController<KeyMapAct> controller = Robolectric.buildActivity(KeyMapAct.class, open).setup();
		KeyMapAct map = controller.get();
		// a direction row is named for the way the on-screen stick goes with that index
		String[] names = { "Up", "Down", "Left", "Right" };
		// Unit pushes in screen coordinates, with y growing downwards: up, down, left, right.
		// directionFromAngle with 8 directions turns each into the row index checked below.
		float[][] pushes = { { 0, -1 }, { 0, 1 }, { -1, 0 }, { 1, 0 } };
		for (int i = 0; i < 4; i++)
			assertTrue(map.keyItems[OnScreenPad.directionFromAngle(OnScreenPad.computeAngle(pushes[i][0], pushes[i][1]), 8)].startsWith(names[i] + ": "));
		select(map, 2, KeyCaptureView.class);
		// Row 2 of player 1, the player opened from DefineKeys row 1, now holds BUTTON_A.
		assertEquals(KeyEvent.KEYCODE_BUTTON_A, AppConfig.keyMappings[1][2]);
		assertTrue(map.keyItems[2].endsWith(": BUTTON_A"));
		// Cancel returns without changing the binding.
		select(map, 2, CancelKeyButton.class);
		assertEquals(KeyEvent.KEYCODE_BUTTON_A, AppConfig.keyMappings[1][2]);
		controller.pause().stop().destroy();

		// Wiping the table means the values below can only come from what the closed KeyMapAct
		// left stored.
		AppConfig.keyMappings = new int[4][16];
		map = Robolectric.buildActivity(KeyMapAct.class, open).setup().get();
		assertEquals(KeyEvent.KEYCODE_BUTTON_A, AppConfig.keyMappings[1][2]);
		// Player 0 was never bound, so its entry stays 0.
		assertEquals(0, AppConfig.keyMappings[0][2]);
		assertTrue(map.keyItems[2].endsWith(": BUTTON_A"));
		select(map, 2, RemoveKeyButton.class);
		assertEquals(0, AppConfig.keyMappings[1][2]);
		// Removing sets the entry to 0, and the row label then ends in "?".
		assertTrue(map.keyItems[2].endsWith(": ?"));
	}
}
