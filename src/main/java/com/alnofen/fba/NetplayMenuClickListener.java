/*
 * Maps the netplay menu's item index to an action. 0 starts a Wi-Fi server, 1 shows dialog 3, 2
 * starts a Bluetooth server, 3 opens the device list, and 4 disconnects.
 */
package com.alnofen.fba;

import android.content.DialogInterface;

class NetplayMenuClickListener implements DialogInterface.OnClickListener {
	final FbaActivity activity;
	
	
	NetplayMenuClickListener(FbaActivity top) {
		activity = top;
	}

	@Override
	public void onClick(DialogInterface arg0, int which) {
		if (which == 0) {
			activity.startWifiServer();
		} else if (which == 1) {
			activity.showDialog(3);
		} else if (which == 2) {
			// Both Bluetooth actions proceed only when requestBluetoothEnable returns true.
			if (activity.requestBluetoothEnable(3)) {
				activity.startBluetoothServer();
			}
		} else if (which == 3) {
			if (activity.requestBluetoothEnable(4)) {
				activity.openDeviceList();
			}
		} else if (which == 4) {
			activity.disconnectNetplay();
		}
	}
}
