/*
 * A dialog click listener whose onClick does nothing; the dialog still closes on its own when the
 * button is pressed.
 */
package com.alnofen.fbaapp;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final OptionAct activity;

	EmptyDialogClickListener(OptionAct optionAct) {
		this.activity = optionAct;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
