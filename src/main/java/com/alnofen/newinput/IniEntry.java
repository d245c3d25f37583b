/*
 * A key and value pair; the section map and the line that printed it share the same object, so a
 * changed value shows up on save.
 */
package com.alnofen.newinput;

class IniEntry {
	public IniEntry(String key, String value) {
		this.key = key;
		this.value = value;
	}
	public String key;
	public String value;
}
