package com.alnofen.fbaapp;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sets dataLoaded while a finger is down and clears it on release. It hides the overlay in both
 * cases.
 */
class TouchFlagListener implements View.OnTouchListener {
	final GameListAct activity;

	TouchFlagListener(GameListAct activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	public boolean onTouch(View view, MotionEvent evt) {
		int action = evt.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			activity.dataLoaded = true;
			if (activity.overlayText != null) {
				activity.overlayText.setVisibility(View.INVISIBLE);
			}
		}else if (action == MotionEvent.ACTION_UP) {
			activity.dataLoaded = false;
			if (activity.overlayText != null) {
				activity.overlayText.setVisibility(View.INVISIBLE);
			}
		}
		// Returns false so the view still gets its normal click and scroll handling.
		return false;
	}
}
