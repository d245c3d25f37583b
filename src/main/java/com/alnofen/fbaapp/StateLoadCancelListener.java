package com.alnofen.fbaapp;

import android.content.DialogInterface;

/**
 * Resumes the game when the load dialog is dismissed without a choice.
 */
class StateLoadCancelListener implements DialogInterface.OnCancelListener{
	final StateSlotManager owner;
	
	StateLoadCancelListener(StateSlotManager owner){
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		owner.callback.setPaused(false);
	}	
}
