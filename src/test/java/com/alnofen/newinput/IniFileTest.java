/*
 * Robolectric tests of IniFile parsing and saving. Keys before the first header go into a section
 * named "[<sectionless!>]". Unknown sections or keys give null. On save, comments and blank lines
 * stay where they were, a changed value is replaced in place, and a new section is added at the
 * end. A missing file or a null path gives an empty ini whose values can still be set and read in
 * memory.
 */
package com.alnofen.newinput;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IniFileTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsSectionsAndSavesInOrderKeepingComments() throws Exception {
		File file = tmp.newFile("pad.ini");
		Files.write(file.toPath(), "; layout\nversion=2\n[INFO]\n# screen\nscreenWidth=800\n\n[BUTTON_A]\nx=10\ny=20\n"
				.getBytes(StandardCharsets.UTF_8));
		IniFile ini = new IniFile(file.getPath());
		assertArrayEquals(new String[] { "[<sectionless!>]", "INFO", "BUTTON_A" }, ini.getSectionNames());
		assertEquals("2", ini.getValue("[<sectionless!>]", "version"));
		assertEquals("800", ini.getValue("INFO", "screenWidth"));
		assertEquals("20", ini.getSection("BUTTON_A").getValue("y"));
		assertNull(ini.getValue("INFO", "x"));
		// A section that is not in the file gives null, not an error.
		assertNull(ini.getValue("BUTTON_B", "x"));

		ini.setValue("BUTTON_A", "x", "15");
		ini.setValue("BUTTON_B", "x", "30");
		ini.save();
		ini.close();
		// x=15 replaces x=10 in place, and BUTTON_B, which the file did not have, is added after
		// the last section.
		assertEquals("; layout\nversion=2\n[INFO]\n# screen\nscreenWidth=800\n\n[BUTTON_A]\nx=15\ny=20\n[BUTTON_B]\nx=30\n",
				new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		assertEquals("30", new IniFile(file.getPath()).getValue("BUTTON_B", "x"));
	}

	@Test
	public void missingOrNullPathIsAnEmptyIni() {
		// A path to a file that does not exist gives no sections.
		assertEquals(0, new IniFile(new File(tmp.getRoot(), "none.ini").getPath()).getSectionNames().length);
		IniFile ini = new IniFile(null);
		ini.setValue("INFO", "screenWidth", "640");
		// With a null path, saving throws nothing and the value stays readable in memory.
		ini.save();
		assertEquals("640", ini.getValue("INFO", "screenWidth"));
	}
}
