package com.alnofen.bluetooth;

import android.content.Context;

import com.alnofen.fbaapp.AppConfig;
import com.alnofen.fbaapp.GameSettings;
import com.alnofen.fbaapp.RomInfo;
import com.alnofen.util.FileEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

/**
 * Folder scanning for the ROM browser, and asset copies.
 */
public class AppUtils {
	/**
	 * The folders and files of dir sorted by name, ascending or descending; files are kept by the
	 * list mode AppConfig.sortMode (0 all, 1 ROMs in romInfoMap, 2 favourites, 3 ROMs of
	 * boardFilter, 4 ROMs of genreFilter). Null when dir cannot be listed.
	 */
	public static FileEntry[] listFiles(File dir, final boolean ascending) {
		File[] files = dir.listFiles();
		if (files == null)
			return null;
		ArrayList<FileEntry> entries = new ArrayList<FileEntry>();
		for (File file : files)
			if (file.isDirectory() || isListed(file.getPath()))
				entries.add(new FileEntry(file));
		Collections.sort(entries, (a, b) -> (ascending ? 1 : -1) * a.file.getName().compareToIgnoreCase(b.file.getName()));
		return entries.toArray(new FileEntry[entries.size()]);
	}

	private static boolean isListed(String path) {
		if (AppConfig.sortMode == 0)
			return true;
		if (!AppConfig.isRom(path))
			return false;
		if (AppConfig.sortMode == 2)
			return GameSettings.isFavorite(null, AppConfig.resolvePath(path));
		RomInfo info = AppConfig.romInfoMap.get(AppConfig.getBaseName(path).toLowerCase(Locale.US));
		if (info == null)
			return false;
		if (AppConfig.sortMode == 3)
			return info.boardType == AppConfig.boardFilter;
		if (AppConfig.sortMode == 4)
			return info.romType == AppConfig.genreFilter;
		return true;
	}

	/** Copies the icons shipped in assets/icon to AppConfig.iconDir/icon where they are missing. */
	public static void prepareGameIcons(Context context, String romRoot, HashMap<String, String> titles) {
		try {
			for (String name : context.getAssets().list("icon"))
				copyAsset(context, "icon/" + name, new File(AppConfig.iconDir + "icon/" + name));
		} catch (IOException e) {
			AppConfig.log("icons: " + e.getMessage());
		}
	}

	/** Copies an asset to dest unless dest exists; false when the asset cannot be copied. */
	public static boolean copyAsset(Context context, String asset, File dest) {
		if (dest.exists())
			return true;
		dest.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(asset); OutputStream out = new FileOutputStream(dest)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			return true;
		} catch (IOException e) {
			dest.delete();
			return false;
		}
	}
}
