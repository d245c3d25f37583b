/*
 * Lets the user pick a Bluetooth device from two lists. Bonded devices are listed once at
 * creation. Devices found by discovery go to a receiver registered for found-device and
 * discovery-finished broadcasts. Both lists share one click listener, the scan button gets its own
 * listener, and destroying the activity cancels discovery and unregisters the receiver.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.Set;

public class DeviceListActivity extends Activity {
    /**
     * Public static key for the device-address extra, readable by other classes.
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    
    private ArrayAdapter<String> pairedDevicesAdapter;
    ArrayAdapter<String> newDevicesAdapter;
    BluetoothAdapter bluetoothAdapter;
    private AdapterView.OnItemClickListener deviceClickListener = new DeviceClickListener(this);
    
    
    private final BroadcastReceiver discoveryReceiver = new DiscoveryReceiver(this);

    /**
     * Shows the progress indicator, the scanning title and the new-devices heading, then restarts
     * discovery, cancelling any scan already running so only one is active.
     */
    final void doDiscovery() {

        setProgressBarIndeterminateVisibility(true);
        setTitle(com.androidPRO.kof99evil.R.string.scanning);
        findViewById(com.androidPRO.kof99evil.R.id.title_new_devices).setVisibility(View.VISIBLE);

        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }

        bluetoothAdapter.startDiscovery();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        setContentView(com.androidPRO.kof99evil.R.layout.device_list);
        // Preset so that leaving without setting another result reports RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);

        Button scanButton = (Button) findViewById(com.androidPRO.kof99evil.R.id.button_scan);
        scanButton.setOnClickListener(new DeviceListClickListener(this));

        pairedDevicesAdapter = new ArrayAdapter<String>(this, com.androidPRO.kof99evil.R.layout.device_name);
        newDevicesAdapter = new ArrayAdapter<String>(this, com.androidPRO.kof99evil.R.layout.device_name);

        ListView pairedListView = (ListView) findViewById(com.androidPRO.kof99evil.R.id.paired_devices);
        pairedListView.setAdapter(pairedDevicesAdapter);
        pairedListView.setOnItemClickListener(deviceClickListener);

        ListView newDevicesListView = (ListView) findViewById(com.androidPRO.kof99evil.R.id.new_devices);
        newDevicesListView.setAdapter(newDevicesAdapter);
        newDevicesListView.setOnItemClickListener(deviceClickListener);

        // The same receiver is registered once per action, and the single unregisterReceiver call
        // in onDestroy removes both registrations.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        this.registerReceiver(discoveryReceiver, filter);

        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(discoveryReceiver, filter);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            findViewById(com.androidPRO.kof99evil.R.id.title_paired_devices).setVisibility(View.VISIBLE);
            for (BluetoothDevice device : pairedDevices) {
                // Each entry is the device name and its address on two lines.
                pairedDevicesAdapter.add(device.getName() + "\n"
                        + device.getAddress());
            }
        } else {
            // With no bonded devices the list holds one placeholder line instead, and the paired
            // heading keeps the visibility the layout gives it.
            String noDevices = getResources().getText(com.androidPRO.kof99evil.R.string.none_paired).toString();
            pairedDevicesAdapter.add(noDevices);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels discovery, which otherwise keeps running after the activity is gone.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }

        this.unregisterReceiver(discoveryReceiver);
    }

}
