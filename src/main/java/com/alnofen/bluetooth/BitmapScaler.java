package com.alnofen.bluetooth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap loading, scaling and saving.
 */
public class BitmapScaler {
	/** Null stays null. */
	public static Bitmap scale(Bitmap bitmap, int width, int height) {
		return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** Decodes pictures drawn for 160 dpi at the screen's density. */
	public static BitmapFactory.Options getDecodeOptions(Context context) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDensity = 160;
		options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
		return options;
	}

	public static boolean saveBitmap(Bitmap bitmap, String path) {
		try (OutputStream out = new FileOutputStream(path)) {
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return false;
		}
	}

	/** Null when the asset is missing. */
	public static Bitmap loadAsset(Context context, String path) {
		try (InputStream in = context.getAssets().open(path)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
