/*
 * Fills DeviceListActivity's new-devices list from Bluetooth discovery broadcasts. Each found
 * device that is not already bonded is added as a two-line name and address row. When discovery
 * finishes, the progress spinner is hidden and the title is reset, and if nothing was added a
 * single "none found" row is shown.
 */
package com.alnofen.fbaapp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.androidPRO.kof99evil.R;

class DiscoveryReceiver extends BroadcastReceiver{
	final DeviceListActivity activity;
	
	DiscoveryReceiver(DeviceListActivity activity){
		this.activity = activity;
	}
	
    @Override
    public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
	
		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
		    BluetoothDevice device = intent
			    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		    // Bonded devices are left out of this list.
		    if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
		    	activity.newDevicesAdapter.add(device.getName() + "\n"+ device.getAddress());
		    }
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
			.equals(action)) {
			activity.setProgressBarIndeterminateVisibility(false);
		    activity.setTitle(R.string.select_device);
		    if (activity.newDevicesAdapter.getCount() == 0) {
				String noDevices = activity.getResources().getText(R.string.none_found).toString();
				activity.newDevicesAdapter.add(noDevices);
		    }
		}		
    }
}
