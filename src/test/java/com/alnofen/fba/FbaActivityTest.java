package com.alnofen.fba;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alnofen.fbaapp.AppConfig;
import com.alnofen.fbaapp.GameDetail;
import com.androidPRO.kof99evil.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FbaActivityTest {
	private String rom;
	private FbaActivity game;

	@Before
	public void setUp() throws IOException {
		AppConfig.initDirs(RuntimeEnvironment.getApplication());
		File file = new File(AppConfig.romRoot, "kof99.zip");
		FileOutputStream out = new FileOutputStream(file);
		out.write("rom".getBytes());
		out.close();
		rom = file.getPath();
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private FbaActivity play(Intent intent) throws InterruptedException {
		game = Robolectric.buildActivity(FbaActivity.class, intent).setup().get();
		waitFor(() -> !game.loadingDialog.isShowing());
		return game;
	}

	private GameDetail detail() {
		return Robolectric.buildActivity(GameDetail.class, new Intent().putExtra("romPath", rom)).setup().get();
	}

	@Test
	public void smoke() throws Exception {
		GameDetail detail = detail();
		detail.findViewById(R.id.btnGameStart).performClick();
		play(shadowOf(detail).getNextStartedActivity());
		assertEquals(rom, AppConfig.currentRomPath);
	}
}
