/*
 * Handles a tap on a Bluetooth device row: stops discovery, takes the address from the row text,
 * returns it in a RESULT_OK intent under EXTRA_DEVICE_ADDRESS, then closes the activity.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class DeviceClickListener implements AdapterView.OnItemClickListener{
	final DeviceListActivity activity;
	
	DeviceClickListener(DeviceListActivity activity){
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> av, View v, int arg, long lg) {
		activity.bluetoothAdapter.cancelDiscovery();

		// the last 17 characters are the MAC address
		String info = ((TextView) v).getText().toString();
		// Rows hold the name, a newline and then the address, so taking the tail drops the name.
		String address = info.substring(info.length() - 17);

		Intent intent = new Intent();
		intent.putExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS, address);
		
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}	
	
}
