/*
 * Returns false for every key, so the dialog handles each key as it would with no listener.
 */
package com.alnofen.fba;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MenuKeyListener implements DialogInterface.OnKeyListener {
	final FbaActivity activity;
		
	MenuKeyListener(FbaActivity top) {
		activity = top;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		return false;
	}
}
