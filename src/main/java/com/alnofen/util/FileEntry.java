package com.alnofen.util;

import java.io.File;

/**
 * One row of a folder listing.
 */
public class FileEntry {
	/**
	 * The file this row stands for, fixed when the row is made.
	 */
	public final File file;

	public FileEntry(File file) {
		this.file = file;
	}
}
