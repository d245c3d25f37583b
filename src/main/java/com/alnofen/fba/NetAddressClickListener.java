/*
 * Reads the address and port typed into the dialog and stores the address in app settings under
 * lastNetAddr. It then asks the activity to connect as a Wi-Fi client.
 */
package com.alnofen.fba;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.androidPRO.kof99evil.R;
import com.alnofen.fbaapp.AppConfig;

class NetAddressClickListener implements DialogInterface.OnClickListener {
	final FbaActivity activity;
	
	
	NetAddressClickListener(FbaActivity top) {
		activity = top;		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Dialog netDialog = (Dialog) dialog;
		TextView ipAddressField = (TextView) netDialog.findViewById(R.id.ip_address);
		String ipAddress = ipAddressField.getText().toString();
		TextView portField = (TextView) netDialog.findViewById(R.id.port);
		// The port is passed as the raw typed text, with no parsing here.
		String port = portField.getText().toString();
		AppConfig.putString(activity, "lastNetAddr", ipAddress);
		activity.connectWifiClient(ipAddress, port);
	}
}
