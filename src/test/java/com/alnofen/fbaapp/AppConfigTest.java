/*
 * Checks AppConfig's ROM path helpers and board code lookups, using a temporary folder to show
 * that a directory is not taken for a ROM because of its name.
 */
package com.alnofen.fbaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void romNamesAndInfo() throws Exception {
		// Only the folder part and the final extension are stripped, so a.b.zip keeps its inner
		// dot; getTitle keeps the extension.
		assertEquals("kof98", AppConfig.getBaseName("/a/b/kof98.zip"));
		assertEquals("kof98", AppConfig.getBaseName("kof98"));
		assertEquals("a.b", AppConfig.getBaseName("/x/a.b.zip"));
		assertEquals("kof98.zip", AppConfig.getTitle("/a/b/kof98.zip"));
		// Accepts .zip and upper-case .FBA files, but rejects a text file and a directory named
		// like a zip.
		assertTrue(AppConfig.isRom("/a/kof98.zip") && AppConfig.isRom("/a/hack.FBA"));
		File folder = tmp.newFolder("set.zip");
		assertFalse(AppConfig.isRom("/a/readme.txt") || AppConfig.isRom(folder.getPath()));
		// A null board name maps to 5, and so does ROM type 9, while type 3 maps to itself.
		assertEquals(1, AppConfig.getBoardType("CPS-2"));
		assertEquals(3, AppConfig.getBoardType("Neo Geo"));
		assertEquals(5, AppConfig.getBoardType(null));
		assertEquals(3, AppConfig.getRomType(3));
		assertEquals(5, AppConfig.getRomType(9));
	}
}
