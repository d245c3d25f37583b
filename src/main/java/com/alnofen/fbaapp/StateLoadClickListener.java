/*
 * If the chosen slot holds a save, loads its state file through the emulator callback; otherwise
 * logs the slot as missing. Either way the game is then unpaused.
 */
package com.alnofen.fbaapp;

import android.content.DialogInterface;

import java.util.HashMap;

class StateLoadClickListener implements DialogInterface.OnClickListener{
	final StateSlotManager owner;
	
	StateLoadClickListener(StateSlotManager owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(owner.callback!=null&&owner.stateExists[which]){
			HashMap<String, Object> map = owner.stateItems.get(which);
			owner.callback.loadStateFrom((String) map.get("StatePath"));	
		}
		else AppConfig.log("state_" + which +" not exists!");
		owner.callback.setPaused(false);
	}
	
}
