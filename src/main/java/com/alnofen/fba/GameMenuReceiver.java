/*
 * Receives broadcasts with the GameMenuAct.action action and maps their integer "game cmd" extra
 * onto emulator and pad operations on the owning activity. The commands are save and load state,
 * restart, close, screenshot and reset, plus a pad refresh that reapplies button visibility from
 * the saved key masks. Any other action or command value is ignored, including the default 0 used
 * when the extra is absent.
 */
package com.alnofen.fba;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnofen.fbaapp.AppConfig;
import com.alnofen.fbaapp.GameSettings;

import java.io.File;

class GameMenuReceiver extends BroadcastReceiver {
    final FbaActivity activity;
    GameMenuReceiver(FbaActivity act) {
        activity = act;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("GameMenuAct.action")) {
            int cmd = intent.getIntExtra("game cmd", 0);
            switch (cmd) {
                
                case 1:
                    activity.emulatorView.launchSaveState();
                    break;
                case 2:
                    activity.emulatorView.launchLoadState();
                    break;
                case 5:
                    activity.emulatorView.restart();
                    break;
                case 6:
                    activity.emulatorView.close();
                    // Closing also deletes the temporary cheat file in the temp directory, as the
                    // close item of the in-game menu does.
                    File tmpFile = new File(AppConfig.tempDir + "tmpcheat.ini");
                    if (tmpFile.exists()) tmpFile.delete();
                    break;
                case 10:
                    activity.emulatorView.saveScreenshot();
                    break;
                case 11:
                    activity.emulatorView.reset();
                    // After a reset the pad's active state is restored from the AppConfig setting.
                    activity.gamePad.setActive(AppConfig.padActive);
                    break;
                case 12:
                    // show or hide pad buttons according to the saved key masks
            	    int[] extButton = {12, 13, 14, 15};
        	        for(int i=0; i<extButton.length; i++){
        	            // Bit i of extKeyMask controls extButton[i]; for example a mask of 5 (bits
        	            // 0 and 2) shows buttons 12 and 14 and hides 13 and 15.
        	            if((GameSettings.extKeyMask & (1 << i)) != 0){
        	                activity.gamePad.setButtonVisible(extButton[i], true);
        	            }
        	            else{
        	                activity.gamePad.setButtonVisible(extButton[i], false);
        	            }
        	        }
            	    int[] mapButton = {6, 7, 8, 9, 10, 11};
        	        for(int i=0; i<mapButton.length; i++){
        	            // Same scheme for normalKeyMask: bit i maps to mapButton[i], so only its
        	            // low six bits are read.
        	            if((GameSettings.normalKeyMask & (1 << i)) != 0){
        	                activity.gamePad.setButtonVisible(mapButton[i], true);
        	            }
        	            else{
        	                activity.gamePad.setButtonVisible(mapButton[i], false);
        	            }
        	        }
        	        // The layout is applied once, after all button states are set; turbo is read
        	        // from GameSettings before each frame.
        	        activity.gamePad.requestRedraw();
                	break;
            }
        }
    }
}
