package com.alnofen.fba;

/**
 * Redraws the on-screen pad; posted to the UI thread.
 */
class PadRedrawRunnable implements Runnable {
	final FbaActivity activity;
	
	
	PadRedrawRunnable(FbaActivity top) {
		activity = top;		
	}

	@Override
	public void run() {					
		activity.gamePad.requestRedraw();
	}
}
