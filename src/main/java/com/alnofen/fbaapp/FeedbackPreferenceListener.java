/*
 * Opens the AppConnect feedback screen when its preference is clicked.
 */
package com.alnofen.fbaapp;

import android.preference.Preference;

import cn.waps.AppConnect;

class FeedbackPreferenceListener implements Preference.OnPreferenceClickListener {
	final OptionAct activity;

	FeedbackPreferenceListener(OptionAct optionAct) {
		this.activity = optionAct;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		AppConnect.getInstance(this.activity).showFeedback(this.activity);
		// Returns false, so the click is not reported as handled.
		return false;
	}
}
