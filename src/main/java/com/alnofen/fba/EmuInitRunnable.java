package com.alnofen.fba;

import com.alnofen.fbaapp.AppConfig;

/**
 * Resets the key tables, then either takes over the running core (mode 3) or loads the ROM, plus a
 * save state in mode 1.
 */
class EmuInitRunnable implements Runnable {
	final FbaActivity activity;
	
	EmuInitRunnable(FbaActivity top) {
		activity = top;
	}
	
	@Override
	public void run() {
		 
		
        AppConfig.keyCount = 0;
        
        AppConfig.keyStates = new int[4];
        AppConfig.keyCodes = new int[4];
        
        AppConfig.keyCodes[0] = -1;
        AppConfig.keyCodes[1] = -1;
        AppConfig.keyCodes[2] = -1;
        AppConfig.keyCodes[3] = -1;
        
        if (activity.startMode == 3) {
			activity.loadError = activity.emulatorView.resumeLastRom();
		} else {		
			activity.loadError = activity.emulatorView.openRom(activity.romPath);

			if (activity.loadError != 0) {
				// finish() does not stop this method, so it returns here: no state is loaded on a
				// failed core and loadError keeps the load's error.
				activity.loadingDialog.dismiss();
				activity.finish();
				return;
			}

			if (activity.startMode == 1) {
				activity.loadError = activity.emulatorView.loadState(activity.statePath);
			}
		}

		activity.emulatorView.setPaused(false);
		activity.loadingDialog.dismiss();
	}
}
