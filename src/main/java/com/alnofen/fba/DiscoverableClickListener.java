/*
 * On any button of its dialog, asks the activity to make the device Bluetooth discoverable; the
 * button index is ignored.
 */
package com.alnofen.fba;

import android.content.DialogInterface;

class DiscoverableClickListener implements DialogInterface.OnClickListener {
	final FbaActivity activity;

	DiscoverableClickListener(FbaActivity top) {
		activity = top;		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.requestBluetoothDiscoverable();
	}
}
