package com.alnofen.fba;

/**
 * Posted so the gamepad refresh runs on whatever thread handles this runnable.
 */
class ActionRunnable implements Runnable {
	final FbaActivity activity;
	
	
	ActionRunnable(FbaActivity top) {
		activity = top;		
	}

	@Override
	public void run() {					
		activity.gamePad.requestRedraw();
	}
}
