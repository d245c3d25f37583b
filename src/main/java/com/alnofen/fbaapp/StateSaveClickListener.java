/*
 * Saves the game to the chosen slot's path through the emulator callback and then unpauses it;
 * with no callback set, the tap does nothing.
 */
package com.alnofen.fbaapp;

import android.content.DialogInterface;

import java.util.HashMap;

class StateSaveClickListener implements DialogInterface.OnClickListener{
	final StateSlotManager owner;
	
	StateSaveClickListener(StateSlotManager owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		HashMap<String, Object> map = owner.stateItems.get(which);

		if(owner.callback!= null){
			owner.callback.saveStateTo((String) map.get("StatePath"));	
			owner.callback.setPaused(false);
		}
	}
	
}
