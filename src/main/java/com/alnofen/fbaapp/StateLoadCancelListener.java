package com.alnofen.fbaapp;

import android.content.DialogInterface;

/**
 * Hides the pad when the load dialog is dismissed without a choice.
 */
class StateLoadCancelListener implements DialogInterface.OnCancelListener{
	final StateSlotManager owner;
	
	StateLoadCancelListener(StateSlotManager owner){
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		owner.callback.setPadVisible(false);
	}	
}
