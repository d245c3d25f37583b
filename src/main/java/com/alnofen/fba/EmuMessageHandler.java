/*
 * Turns netplay connection events into activity and emulator actions on the thread that owns this
 * handler. Every message is dropped once the activity's connection is null. A connect marks
 * netplay active and resumes the connection; on the server side, the emulator state is synced
 * first. A close tears netplay down and shows a reason. A received state is written to a temporary
 * file, loaded into the paused core and then deleted. After RESUME, RESET and STATE, the
 * connection is resumed so it can deliver the next message.
 */
package com.alnofen.fba;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.androidPRO.kof99evil.R;
import com.alnofen.bluetooth.NetplayConnection;
import com.alnofen.fbaapp.AppConfig;

import java.io.File;
import java.io.IOException;

class EmuMessageHandler extends Handler {
	final FbaActivity activity;
	
	EmuMessageHandler(FbaActivity top) {
		activity = top;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (activity.netplayConnection == null)
			return;

		switch (msg.what) {
			case NetplayConnection.CONNECTED:
				AppConfig.log("handler MESSAGE_CONNECTED");
				
				// Only the server pushes its state, so both sides start from the same game.
				if (activity.netplayConnection.isServer()) {
					activity.syncNetplayState();
				}

				activity.netplayActive = true;
				activity.onNetplayReady();

				activity.netplayConnection.resume();
				
				if (activity.connectingDialog != null) {
					activity.connectingDialog.dismiss();
					activity.connectingDialog = null;
				}
				break;

			case NetplayConnection.CLOSED:
				AppConfig.log("handler MESSAGE_DISCONNECTED");
				
				activity.disconnectNetplay();

				if (activity.connectingDialog != null) {
					activity.connectingDialog.dismiss();
					activity.connectingDialog = null;
				}

				int reason = R.string.connection_closed;
				// arg1 picks the message: 1 shows connect_failed, 2 shows protocol_incompatible,
				// and any other value keeps connection_closed.
				switch (msg.arg1) {
					case 1:
						reason = R.string.connect_failed;
						break;
					case 2:
						reason = R.string.protocol_incompatible;
						break;
				}

				Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
				break;
				
			case NetplayConnection.RESUME:
				activity.netplayConnection.resume();
				break;
				
			case NetplayConnection.RESET:
				AppConfig.log("handler MESSAGE_RESET_ROM");
				
				// A ROM reset message resets this side as the in-game reset does: input flag and
				// pending key 4096.
				activity.emulatorView.setInputFlags(4096);
				activity.pendingKeys = 4096;
				activity.netplayConnection.resume();
				break;
				
			case 1000:
				AppConfig.log("handler MESSAGE_SYNC_CLIENT");
				
				// The sync runs only while the activity has window focus, but the next tick is
				// scheduled either way, so the cycle continues.
				if (activity.hasWindowFocus()) {
					activity.syncNetplayState();
				}
				activity.scheduleNetplayTick();
				
				break;
				
			case NetplayConnection.STATE:
				AppConfig.log("handler MESSAGE_SAVED_STATE");
				
				File saveStateFile = activity.getSaveStateFile();
				try {
					FbaActivity.writeFileBytes(saveStateFile, (byte[]) msg.obj);

					// The core is paused around the load, so no frame runs on a half-loaded state.
					activity.emulatorView.setPaused(true);
					activity.emulatorView.setInputFlags(4096);
					activity.emulatorView.loadState(saveStateFile.getPath());
					activity.emulatorView.setPaused(false);
				} catch (IOException e) {
					// Without the server's state the two sides would play different games, so
					// the connection ends.
					activity.disconnectNetplay();
					Toast.makeText(activity, R.string.connection_closed, Toast.LENGTH_LONG).show();
					return;
				} finally {
					// The temporary file is deleted on success and on failure alike.
					saveStateFile.delete();
				}

				activity.netplayConnection.resume();
				break;
		}
	}
}
