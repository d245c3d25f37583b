package com.alnofen.bluetooth;

import android.content.Context;

import com.alnofen.fbaapp.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * A flat key=value file; every setProperty writes the file at once.
 */
public class PrefsFile {
	private final File file;
	private final Properties values = new Properties();

	/** A missing file reads as empty. */
	public PrefsFile(Context context, String path) {
		file = new File(path);
		try (InputStream in = new FileInputStream(file)) {
			values.load(in);
		} catch (IOException e) {
			// no file yet
		}
	}

	/** Null when the key is absent. */
	public String getProperty(String key) {
		return values.getProperty(key);
	}

	public void setProperty(String key, String value) {
		values.setProperty(key, value);
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			values.store(out, null);
		} catch (IOException e) {
			AppConfig.log("cannot write " + file + ": " + e.getMessage());
		}
	}
}
