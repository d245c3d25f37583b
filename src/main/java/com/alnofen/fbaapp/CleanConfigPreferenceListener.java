/*
 * Asks the user to confirm before wiping configuration. A preference click shows a yes/no dialog
 * whose Yes button runs DeleteIniConfirmListener, with this listener as owner so the deleter can
 * reach the activity.
 */
package com.alnofen.fbaapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;

import com.androidPRO.kof99evil.R;

class CleanConfigPreferenceListener implements
		Preference.OnPreferenceClickListener {
	final OptionAct activity;

	CleanConfigPreferenceListener(OptionAct optionAct) {
		this.activity = optionAct;
	}

	public boolean onPreferenceClick(Preference preDef) {
		DialogInterface.OnClickListener dialogClickListener = new DeleteIniConfirmListener(
				this);
		new AlertDialog.Builder(this.activity)
				.setTitle(R.string.DlgTitle)
				.setMessage(R.string.DlgMsgCleanConfig)
				.setPositiveButton(R.string.DlgYes, dialogClickListener)
				.setNegativeButton(R.string.DlgNo, null).show();
		// Returning true marks the click as handled.
		return true;
	}
}
