/*
 * Exercises FbaActivity started the way GameDetail starts it. Each test opens a game, usually
 * through GameDetail's Start button, waits for the loading dialog to close, and drives it through
 * keys, the menu grid cells, the option menu and GameMenuAct windows. Engine effects are read back
 * from FbaEmu.saveState, whose text carries the frame counter, the last input word and the applied
 * cheats. Static AppConfig fields carry key maps, input words and the current ROM path between the
 * activity and the assertions.
 */
package com.alnofen.fba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.alnofen.fbaapp.AppConfig;
import com.alnofen.fbaapp.GameCheat;
import com.alnofen.fbaapp.GameDetail;
import com.alnofen.fbaapp.GameMenuAct;
import com.alnofen.fbaapp.GameSettingCombiKey;
import com.alnofen.fbaapp.GameSettingScreen;
import com.alnofen.fbaapp.HelpAct;
import com.alnofen.newinput.device.OnScreenPad;
import com.alnofen.newinput.InputMapper;
import com.alnofen.newinput.PadState;
import com.alnofen.newinput.SkinButton;
import com.androidPRO.kof99evil.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * The emulator screen, started the way GameDetail starts it, with the engine stand-in behind it.
 * Frames are stepped by the test (FbaView.runFrame, what the render thread calls) except where the
 * render threads themselves are the subject.
 */
@RunWith(RobolectricTestRunner.class)
public class FbaActivityTest {
	private String rom;
	private ActivityController<FbaActivity> controller;
	private FbaActivity game;

	@Before
	public void setUp() throws IOException {
		AppConfig.initDirs(RuntimeEnvironment.getApplication());
		// The ROM file holds only a few text bytes; its base name kof99 names the slot,
		// screenshot, cheat and info files the tests look for.
		rom = write(AppConfig.romRoot + "/kof99.zip", "rom");
	}

	@After
	public void tearDown() {
		// A test that did not end the game closes the emulator view here so the next test starts
		// without it.
		if (game != null && !game.isFinishing())
			game.emulatorView.close();
	}

	private static String write(String path, String text) throws IOException {
		try (FileWriter out = new FileWriter(path)) {
			out.write(text);
		}
		return path;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls up to 500 times at 10 ms, about five seconds, running the main looper each turn;
		// the final assert fails if the condition is still false.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.call());
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField looks only in the object's own class, so the field must be declared
		// there and not in a superclass.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}

	/** A state the engine saves, as the app saves one. */
	static String state() throws IOException {
		File state = File.createTempFile("state", null);
		// A non-zero result from saveState fails the test before any text is read.
		assertEquals(0, FbaEmu.saveState(state.getPath()));
		return new String(Files.readAllBytes(state.toPath()));
	}

	/** The engine's frame counter, from a state it saves. */
	static long frames() throws IOException {
		// Takes the number after "frames " up to the line end; for example "frames 8\n" gives 8.
		return Long.parseLong(state().split("frames ")[1].split("\n")[0]);
	}

	/** True while this process holds the file open. */
	private static boolean isOpen(File file) throws IOException {
		// Each entry under /proc/self/fd on Linux is a link to a file this process has open, and
		// it is compared with the canonical path.
		for (File fd : new File("/proc/self/fd").listFiles())
			try {
				if (Files.readSymbolicLink(fd.toPath()).toString().equals(file.getCanonicalPath()))
					return true;
			} catch (IOException e) {
				// closed meanwhile
			}
		return false;
	}

	private static Intent started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	private GameDetail detail() {
		return Robolectric.buildActivity(GameDetail.class, new Intent().putExtra("romPath", rom)).setup().get();
	}

	private FbaActivity play(Intent intent) throws Exception {
		// setup runs create, start and resume before the loading dialog is checked.
		controller = Robolectric.buildActivity(FbaActivity.class, intent).setup();
		game = controller.get();
		waitFor(() -> !game.loadingDialog.isShowing());
		return game;
	}

	/** GameDetail's Start button. */
	private FbaActivity play() throws Exception {
		GameDetail detail = detail();
		// GameDetail's click starts an intent, and the game screen is built from that intent as
		// the system would build it.
		detail.findViewById(R.id.btnGameStart).performClick();
		return play(started(detail));
	}

	private void step(int frames) {
		// Calls runFrame on the test thread, one engine frame per call, with no render thread
		// involved.
		for (int i = 0; i < frames; i++)
			((FbaView) game.emulatorView).runFrame();
	}

	private void key(int action, int keyCode) {
		game.dispatchKeyEvent(new KeyEvent(action, keyCode));
		// Runs the posted main-thread work so the key's effects show before the next assertion.
		idle();
	}

	/** Back opens the in-game menu; then a cell is tapped. */
	private void menu(int cell) {
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(game.menuDialog.isShowing());
		// Cells used in these tests: 0 save, 1 load, 2 screenshot, 3 info, 4 and 10 pending keys,
		// 5 combo keys, 6 pad edit, 7 cheats, 11 exit.
		game.menuGrid.performItemClick(null, cell, cell);
		idle();
	}

	private static AlertDialog slotDialog() {
		// The latest AlertDialog shown, which is the slot list opened by save or load.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void runningGameStepsTakesKeysPausesInItsMenuTakesScreenshotsAndExits() throws Exception {
		play();
		assertEquals(rom, AppConfig.currentRomPath);
		assertEquals(12, game.menuGrid.getAdapter().getCount());
		FbaView view = (FbaView) game.emulatorView;
		// The test calls the surface callback itself, so the render thread starts without a real
		// surface.
		view.surfaceCreated(view.getHolder());
		Thread renderThread = field(view, "renderThread");
		long start = frames();
		// Waits until the thread has run more than ten frames, read from fresh states.
		waitFor(() -> frames() > start + 10);
		// Sent to the background and back: the old frame thread has ended when the surface goes.
		view.surfaceDestroyed(view.getHolder());
		// The old thread has already ended when surfaceDestroyed returns.
		assertFalse(renderThread.isAlive());
		view.surfaceCreated(view.getHolder());
		// Fetched again so later checks watch the thread started by the second surfaceCreated.
		renderThread = field(view, "renderThread");

		// A physical key bound for player 1 sets that player's input word.
		AppConfig.keyMappings[0][4] = KeyEvent.KEYCODE_BUTTON_START;
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_START);
		// The word 32 reaches player 1's slot at once, and the engine has it within two frames.
		assertEquals(32, AppConfig.keyStates[0]);
		long pressed = frames();
		waitFor(() -> frames() > pressed + 1);
		assertTrue(state().contains("\nkeys 32 "));
		key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_START);
		assertEquals(0, AppConfig.keyStates[0]);

		// Back shows the menu and the game stops stepping until the menu goes.
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(game.menuDialog.isShowing());
		Thread.sleep(50);
		// Two counter reads 50 ms apart match while the menu shows, so no frames are stepped.
		long paused = frames();
		Thread.sleep(50);
		assertEquals(paused, frames());

		// Tapped directly rather than through menu(), because the menu is already showing.
		game.menuGrid.performItemClick(null, 2, 2);
		assertEquals(game.getString(R.string.sceenshot_msg), ShadowToast.getTextOfLatestToast());
		// The first screenshot gets suffix 0 and the next one suffix 1; each wait also needs
		// pendingAction back at 0.
		waitFor(() -> new File(AppConfig.screenshotDir + "kof99_0.png").exists() && view.pendingAction == 0);
		menu(2);
		waitFor(() -> new File(AppConfig.screenshotDir + "kof99_1.png").exists() && view.pendingAction == 0);
		// A new GameDetail lists both screenshots.
		assertEquals(2, ((AdapterView<?>) detail().findViewById(R.id.gamePics)).getAdapter().getCount());

		// An empty temporary cheat file that the exit must remove.
		File tempCheats = new File(write(AppConfig.tempDir + "tmpcheat.ini", ""));
		menu(11);
		assertFalse(renderThread.isAlive());
		assertEquals("", AppConfig.currentRomPath);
		assertEquals(0, FbaEmu.coreLoop(1));
		assertTrue(game.isFinishing());
		assertFalse(tempCheats.exists());
	}

	@Test
	public void exitInTheDetailScreensMenuFinishesTheRunningGame() throws Exception {
		GameDetail detail = detail();
		detail.findViewById(R.id.btnGameStart).performClick();
		play(started(detail));
		// Exit is chosen from GameDetail's option menu while the game runs, and the game screen
		// must finish too.
		shadowOf(detail).clickMenuItem(R.id.exit);
		assertTrue(game.isFinishing());
	}

	@Test
	public void stateSavedInASlotLoadsBackStartsTheGameAndSurvivesARecreate() throws Exception {
		play();
		step(7);
		menu(0);
		// Item 2 is the third slot, saved as kof99.2 during the next frame: the state keeps the
		// counter at 7, and that frame then makes it 8.
		shadowOf(slotDialog()).clickOnItem(2);
		step(1);
		String slot = AppConfig.statePath + "kof99.2";
		assertTrue(new File(slot).exists() && new File(slot + ".png").exists());

		step(3);
		menu(1);
		// Listing the slots must leave the preview picture closed.
		assertFalse(isOpen(new File(slot + ".png")));
		HashMap<?, ?> row = (HashMap<?, ?>) slotDialog().getListView().getAdapter().getItem(2);
		// Slots are labelled from 1, so item 2 reads state_name followed by "3".
		assertEquals(game.getString(R.string.state_name) + "3", row.get("StateName"));
		shadowOf(slotDialog()).clickOnItem(2);
		step(1);
		// The counter was 11; loading slot 2 puts it back to 7, and the frame run after that makes
		// it 8.
		assertEquals(8, frames());
		menu(11);

		// GameDetail lists the state; its long-press "load" starts the game from it.
		GameDetail detail = detail();
		AdapterView<?> states = detail.findViewById(R.id.gridview);
		assertEquals(1, states.getAdapter().getCount());
		states.getOnItemLongClickListener().onItemLongClick(states, null, 0, 0);
		shadowOf(slotDialog()).clickOnItem(0);
		play(started(detail));
		assertEquals(0, game.loadError);
		// Loaded at start with no frame stepped, the counter is the saved 7.
		assertEquals(7, frames());

		// Recreated with the same ROM, the screen takes over the running game (mode 3).
		step(2);
		// Recreated with the same ROM, the engine keeps its counter at 9 instead of restarting or
		// reloading 7.
		controller.recreate();
		game = controller.get();
		waitFor(() -> !game.loadingDialog.isShowing());
		assertEquals(3, game.startMode);
		assertEquals(9, frames());
		step(1);
		assertEquals(10, frames());

		// A ROM that no longer opens ends the start there, before its state would load.
		menu(11);
		new File(rom).delete();
		states.getOnItemLongClickListener().onItemLongClick(states, null, 0, 0);
		shadowOf(slotDialog()).clickOnItem(0);
		play(started(detail));
		assertEquals(1, game.loadError);
		assertTrue(game.isFinishing());
	}

	@Test
	public void infoPageCoinAndReset() throws Exception {
		play();
		menu(3);
		Intent help = started(game);
		assertEquals(HelpAct.class.getName(), help.getComponent().getClassName());
		// With no info page for the ROM, the bundled search page is opened.
		assertEquals("file:///android_asset/search.htm", help.getStringExtra("WEBVIEW_URL"));
		String page = write(AppConfig.iconDir + "kof99.htm", "<p>kof99</p>");
		menu(3);
		// Once iconDir holds kof99.htm, the same cell opens that file.
		assertEquals("file://" + page, started(game).getStringExtra("WEBVIEW_URL"));
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH);
		// Search opens a GameMenuAct window whose info button must give the same page.
		GameMenuAct window = Robolectric.buildActivity(GameMenuAct.class, started(game)).setup().get();
		window.findViewById(R.id.menuGameInfo).performClick();
		assertEquals("file://" + page, started(window).getStringExtra("WEBVIEW_URL"));

		menu(4);
		// Cells 4 and 10 each leave a pending key value that the next frame uses up, leaving 0.
		assertEquals(8192, game.pendingKeys);
		step(1);
		assertEquals(0, game.pendingKeys);
		menu(10);
		assertEquals(4096, game.pendingKeys);
		step(1);
		assertEquals(0, game.pendingKeys);
	}

	/** Player 1's input word as the engine last received it, over the next frames. */
	private String words(int frames) throws IOException {
		String words = "";
		for (int i = 0; i < frames; i++) {
			step(1);
			// Takes the number after "keys " in each new state, one per stepped frame.
			words += state().split("keys ")[1].split(" ")[0] + " ";
		}
		return words.trim();
	}

	@Test
	public void comboKeysTurboAndScreenSettingsReachTheRunningGame() throws Exception {
		play();
		AppConfig.keyMappings[0][6] = KeyEvent.KEYCODE_BUTTON_X;
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X);
		assertEquals("64 64 64 64", words(4));
		OnScreenPad pad = field(game.gamePad, "skin");
		SkinButton combo = null;
		// The on-screen combo button has id 12 and stays hidden until a combo key is saved.
		for (SkinButton b : pad.buttons)
			if (b != null && b.buttonId == 12)
				combo = b;
		assertFalse(combo.visible);

		menu(5);
		GameSettingCombiKey keys = Robolectric.buildActivity(GameSettingCombiKey.class, started(game)).setup().get();
		// The first combo slot is picked, turbo is turned on and the seek bar is set to 16 before
		// saving.
		keys.findViewById(R.id.imgKeyC1).performClick();
		((CheckBox) keys.findViewById(R.id.cbEnableTurbo)).setChecked(true);
		((SeekBar) keys.findViewById(R.id.seekBar)).setProgress(16);
		keys.findViewById(R.id.btnCombiKeySaveGame).performClick();
		idle();
		assertTrue(combo.visible);
		// turbo on: the held button is sent pressed and released in turn
		assertEquals("64 0 64 0", words(4));

		FbaView view = (FbaView) game.emulatorView;
		shadowOf(game).clickMenuItem(R.id.gameScreen);
		GameSettingScreen screen = Robolectric.buildActivity(GameSettingScreen.class, started(game)).setup().get();
		((Spinner) screen.findViewById(R.id.spinScreenRatio)).setSelection(1);
		idle();
		// Ratio item 1 stretches the drawing rectangle over the whole view.
		assertEquals(new Rect(0, 0, view.width, view.height), field(view, "destRect"));

		// frame skip 0 draws every frame the core produces, frame skip 2 one in three
		final int[] drawn = { 0 };
		// A proxy holder counts each lockCanvas call as a drawn frame and answers every call with
		// null.
		view.holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SurfaceHolder.class }, (proxy, method, args) -> {
					drawn[0] += method.getName().equals("lockCanvas") ? 1 : 0;
					return null;
				});
		step(3);
		assertEquals(3, drawn[0]);
		((Spinner) screen.findViewById(R.id.spinScreenFrameSkip)).setSelection(3);
		idle();
		step(6);
		// After the change, six frames add two draws: 3 + 2 = 5.
		assertEquals(5, drawn[0]);
	}

	@Test
	public void padEditScalesFadesClearsAndSavesOnlyOnOk() throws Exception {
		play();
		menu(6);
		assertTrue(game.padEditPopup.isShowing());
		View popup = game.padEditPopup.contentView;
		popup.findViewById(R.id.btnStickLarge).performClick();
		popup.findViewById(R.id.btnBtnSmall).performClick();
		popup.findViewById(R.id.btnAlphaSmall).performClick();
		// One step each from the defaults: stick scale 1 to 1.1, button scale 1 to 0.9, alpha 255
		// to 245.
		assertEquals(1.1f, game.gamePad.getStickScale(), 0.001f);
		assertEquals(0.9f, game.gamePad.getButtonsScale(), 0.001f);
		assertEquals(245, game.gamePad.getPadAlpha());
		popup.findViewById(R.id.btnInputClear).performClick();
		assertEquals(1f, game.gamePad.getStickScale(), 0.001f);
		assertEquals(255, game.gamePad.getPadAlpha());

		// OK must write this file; it is deleted afterwards so the Cancel check can show that
		// nothing is written.
		File global = new File(AppConfig.skinRoot + "global_port_pad_analog.ini");
		popup.findViewById(R.id.btnInputOK).performClick();
		assertTrue(global.exists());
		assertFalse(game.padEditPopup.isShowing());

		global.delete();
		menu(6);
		game.padEditPopup.contentView.findViewById(R.id.btnInputCancel).performClick();
		assertFalse(global.exists());
		assertFalse(game.padEditPopup.isShowing());
	}

	/**
	 * Sends one touch event with the given action at x, y to the pad view.
	 */
	private void touch(int action, float x, float y) {
		((View) game.gamePad).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void onScreenStickAtItsCentreAndPlayerButtonOverStart() throws Exception {
		// The player button is turned on before play(), since the second half of the test drags
		// it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("PREF_VPAD_PLAYER", true).commit();
		play();
		OnScreenPad pad = field(game.gamePad, "skin");
		Field stateField = InputMapper.class.getDeclaredField("state");
		stateField.setAccessible(true);
		// The touch input state sits behind the private fields skin and touchController and
		// InputMapper's state, all read by reflection.
		PadState state = (PadState) stateField.get(field(game.gamePad, "touchController"));

		// the stick held off its centre, then exactly on it, stands still
		SkinButton stick = pad.analogStick;
		float x = stick.centerX, y = stick.centerY;
		// 40 px right of the centre gives a positive stickX; back on the centre, both axes read 0.
		touch(MotionEvent.ACTION_DOWN, x + 40, y);
		assertTrue(state.stickX > 0);
		touch(MotionEvent.ACTION_MOVE, x, y);
		assertEquals(0f, state.stickX, 0f);
		assertEquals(0f, state.stickY, 0f);
		touch(MotionEvent.ACTION_UP, x, y);

		// the player button dragged over Start: a touch there presses Start and switches player
		SkinButton start = null, player = pad.buttons[17];
		for (SkinButton b : pad.buttons)
			if (b != null && b.buttonId == 4)
				start = b;
		// With the player button lying on Start, a touch at Start's centre still puts 32 into
		// player 1's input, and the release makes the current player 1.
		player.setPosition(start.x, start.y);
		touch(MotionEvent.ACTION_DOWN, start.centerX, start.centerY);
		assertEquals(32, AppConfig.playerInputs[0]);
		touch(MotionEvent.ACTION_UP, start.centerX, start.centerY);
		assertEquals(1, AppConfig.currentPlayer);
		// Puts the static player back to 0 for the tests that follow.
		AppConfig.currentPlayer = 0;
	}

	@Test
	public void cheatsComeFromTheGamesCheatFile() throws Exception {
		play();
		menu(7);
		// Without cheats/kof99.ini, the cell only shows a toast.
		assertEquals(game.getString(R.string.no_cheat_file), ShadowToast.getTextOfLatestToast());

		// Three cheats: two with Off and On options, and one with only On.
		write(AppConfig.cheatDir + "kof99.ini", "cheat \"Infinite time\"\n0 \"Off\"\n1 \"On\"\ncheat \"Max power\"\n0 \"Off\"\n1 \"On\"\n"
				+ "cheat \"One shot\"\n0 \"On\"\n");
		menu(7);
		GameCheat cheats = Robolectric.buildActivity(GameCheat.class, started(game)).setup().get();
		LinearLayout list = cheats.findViewById(R.id.linearChecks);
		assertEquals(3, list.getChildCount());
		assertEquals("Max power", ((Button) list.getChildAt(1)).getText().toString());
		// One tap on Max power, which is cheat 1, selects its option 1, and after Apply the engine
		// state shows it as "cheat 1 1".
		list.getChildAt(1).performClick();
		idle();
		// a cheat with one option takes that option when turned on
		list.getChildAt(2).performClick();
		idle();
		assertEquals("One shot: On", ((Button) list.getChildAt(2)).getText().toString());
		cheats.findViewById(R.id.btnCheatApply).performClick();
		assertTrue(cheats.isFinishing());
		assertTrue(state().contains("\ncheat 1 1\n"));
	}

	@Test
	public void gameMenuWindowButtonsReachTheRunningGame() throws Exception {
		play();
		step(5);
		// Four GameMenuAct windows are opened first, one per Search press, and each button is then
		// tapped in its own window.
		int[] buttons = { R.id.menuSaveState, R.id.menuGameShot, R.id.menuRestartGame, R.id.menuCloseGame };
		GameMenuAct[] menus = new GameMenuAct[buttons.length];
		for (int i = 0; i < buttons.length; i++) {
			key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH);
			menus[i] = Robolectric.buildActivity(GameMenuAct.class, started(game)).setup().get();
		}
		menus[0].findViewById(buttons[0]).performClick();
		idle();
		assertEquals(game.getString(R.string.state_title2), shadowOf(slotDialog()).getTitle().toString());
		slotDialog().cancel();
		menus[1].findViewById(buttons[1]).performClick();
		idle();
		// The screenshot button leaves pendingAction 3 on the view.
		assertEquals(3, ((FbaView) game.emulatorView).pendingAction);
		menus[2].findViewById(buttons[2]).performClick();
		idle();
		// After five stepped frames, restart brings the counter back to 0.
		assertEquals(0, frames());
		menus[3].findViewById(buttons[3]).performClick();
		idle();
		// Close finishes the game and clears the ROM path, as exit from the menu grid does.
		assertTrue(game.isFinishing());
		assertEquals("", AppConfig.currentRomPath);
	}
}
