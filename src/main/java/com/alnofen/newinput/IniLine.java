/*
 * One line of an INI file with its kind. write copies comment and header text as it is, but
 * rebuilds a key line from its original text up to and including the first '=' plus the entry's
 * current value. For example, "speed = 3" whose entry now holds 5 is written as "speed =5".
 */
package com.alnofen.newinput;

import java.io.FileWriter;
import java.io.IOException;

class IniLine {
	public int type = 0;
	public String text = "";
	public IniEntry entry = null;
	public IniLine(int type, String text, IniEntry entry) {
		this.type = type;
		this.text = text;
		this.entry = entry;
	}
	public void write(FileWriter out) throws IOException {
		if (type==TYPE_KEYVALUE) {
			if (!text.contains("=") || entry==null) return;
			int x = text.indexOf('=');
			// Text with no key before '=' is not written.
			if (x<1 || x>=text.length()) return;
			String keyText = text.substring(0, x+1);
			out.write(keyText + entry.value + "\n");
		} else {
			out.write(text);
		}
	}
	static final int TYPE_COMMENTS = 0;
	static final int TYPE_NAME = 1;
	static final int TYPE_KEYVALUE = 2;
}
