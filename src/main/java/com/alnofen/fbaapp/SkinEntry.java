/*
 * Holds one custom skin's name, file path, icon and type for the skin picker; the constructor
 * leaves type unset.
 */
package com.alnofen.fbaapp;

import android.graphics.Bitmap;

class SkinEntry {
	final OptionAct activity;
	Bitmap icon;
	String name;
	String path;
	String type;

	public SkinEntry(OptionAct optionAct, String name, String path, Bitmap icon) {
		this.activity = optionAct;
		this.name = name;
		this.icon = icon;
		this.path = path;
	}
}
