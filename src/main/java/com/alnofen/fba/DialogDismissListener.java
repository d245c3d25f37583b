/*
 * Holds the activity but does nothing when a dialog is dismissed, so dismissal alone never resumes
 * emulation.
 */
package com.alnofen.fba;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
	final FbaActivity activity;
		
	
	DialogDismissListener(FbaActivity top) {
		activity = top;		
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		
	}
}
