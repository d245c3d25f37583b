/*
 * Walks the app as a launcher start would. Each step builds the activity named by the last started
 * intent with its full lifecycle and advances the main looper. It then records the class and
 * renders the window to printed text and a PNG. The walk stops when nothing more is started or
 * after four steps. The last screen reached must be GameDetail on the splash path, or GameListAct
 * itself on the browser path.
 */
package com.ads.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnofen.fbaapp.AppConfig;
import com.alnofen.fbaapp.GameDetail;
import com.alnofen.fbaapp.GameListAct;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from a launcher the way the system does (SplashAdActivity by default,
 * GameListAct with -Dlauncher=GameListAct), lets the main looper run its posted work, follows
 * every activity that is started, and prints each screen's texts and saves a PNG of it under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

	@Test
	public void startsFromLauncher() throws Exception {
		boolean browser = "GameListAct".equals(System.getProperty("launcher"));
		if (browser) {
			// A ROM and a sub-folder in the folder the browser opens first.
			File start = new File(AppConfig.getStartPath(RuntimeEnvironment.getApplication()));
			// Gives the browser one folder and one empty zip to list; only their names matter to
			// the test.
			new File(start, "fighters").mkdirs();
			new FileOutputStream(new File(start, "kof98.zip")).close();
		}
		Intent intent = new Intent(Intent.ACTION_MAIN)
				.setClass(RuntimeEnvironment.getApplication(), browser ? GameListAct.class : SplashAdActivity.class);
		List<String> reached = new ArrayList<>();
		// At most four screens are followed, so activities that keep starting each other still end
		// the loop.
		for (int step = 0; intent != null && step < 4; step++) {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
			// Twenty rounds of 500 ms of looper time, ten seconds in all, let delayed posts run;
			// the short real sleeps give background threads time to post.
			for (int i = 0; i < 20; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
				Thread.sleep(50);
			}
			reached.add(cls.getSimpleName());
			show(activity, step);
			// Null when the screen started nothing, which ends the loop.
			intent = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(browser ? "GameListAct" : "GameDetail", reached.get(reached.size() - 1));
	}

	private static void show(Activity activity, int step) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Measures and lays out the decor view at a fixed 480 by 800 so it can be drawn without a
		// real display.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		System.out.println("== " + activity.getClass().getName());
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// Named by step and class, for example 0-SplashAdActivity.png for the first screen of the
		// default path.
		File png = new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   saved " + png.getPath());
	}

	private static void printTexts(View view) {
		// Hidden or gone views are skipped with everything under them, and empty texts are not
		// printed.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("   " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
