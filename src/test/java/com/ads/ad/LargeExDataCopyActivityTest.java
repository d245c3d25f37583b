/*
 * Runs LargeExDataCopyActivity under Robolectric. The game screen must start only once the bundled
 * zip has been copied byte for byte to the romPath it is given. A plain file in place of the app
 * folder must close the screen without starting anything.
 */
package com.ads.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The single-game start's copy of the bundled game data to external storage. */
@RunWith(RobolectricTestRunner.class)
public class LargeExDataCopyActivityTest {

	@Test
	public void theGameOpensOnceItsDataIsWhole() throws Exception {
		Activity copy = Robolectric.buildActivity(LargeExDataCopyActivity.class).create().get();
		// the copies run on other threads, and the game waits for them
		assertNull(shadowOf(copy).peekNextStartedActivity());
		Intent game;
		// Polls up to 500 times at 10 ms, about five seconds, and runs the main looper each turn
		// so work posted by the copy threads is delivered.
		for (int i = 0; (game = shadowOf(copy).peekNextStartedActivity()) == null && i < 500; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		byte[] data;
		try (InputStream in = copy.getAssets().open("data/kof99p.zip")) {
			data = in.readAllBytes();
		}
		assertArrayEquals(data, Files.readAllBytes(Paths.get(game.getStringExtra("romPath"))));
	}

	@Test
	public void storageWithoutItsFolderClosesTheScreen() throws Exception {
		// A plain file takes the name the folder needs, so no folder can be made there.
		new File(Environment.getExternalStorageDirectory(), "Android PRO").createNewFile();
		Activity copy = Robolectric.buildActivity(LargeExDataCopyActivity.class).setup().get();
		assertTrue(copy.isFinishing());
		assertNull(shadowOf(copy).getNextStartedActivity());
	}
}
