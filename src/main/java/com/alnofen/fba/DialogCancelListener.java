/*
 * Resumes emulation when a dialog is cancelled, so backing out of a dialog leaves the game
 * running.
 */
package com.alnofen.fba;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final FbaActivity activity;
	
	
	DialogCancelListener(FbaActivity top) {
		activity = top;		
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.emulatorView.setPaused(false);
	}
}
