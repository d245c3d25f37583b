/*
 * Opens the options activity's skin picker when its preference is clicked, and reports the click
 * as handled.
 */
package com.alnofen.fbaapp;

import android.preference.Preference;

class OptionActionListener implements Preference.OnPreferenceClickListener {
	final OptionAct activity;

	OptionActionListener(OptionAct optionAct) {
		this.activity = optionAct;
	}

	public boolean onPreferenceClick(Preference preDef) {
		this.activity.showSkinPicker();
		return true;
	}
}
