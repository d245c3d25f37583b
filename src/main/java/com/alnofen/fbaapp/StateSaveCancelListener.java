package com.alnofen.fbaapp;

import android.content.DialogInterface;

/**
 * Resumes the game when the save dialog is dismissed without a choice.
 */
class StateSaveCancelListener implements DialogInterface.OnCancelListener{
	final StateSlotManager owner;
	
	StateSaveCancelListener(StateSlotManager owner){
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		owner.callback.setPaused(false);
	}	
}
