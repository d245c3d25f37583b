package com.alnofen.fba;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	final FbaActivity activity;

	ExitClickListener(FbaActivity top) {
		activity = top;		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button of this dialog goes to requestBluetoothDiscoverable.
		activity.requestBluetoothDiscoverable();
	}
}
