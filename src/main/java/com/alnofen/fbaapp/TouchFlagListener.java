package com.alnofen.fbaapp;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sets fingerDown while a finger is down and clears it on release. It hides the overlay in both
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
			activity.fingerDown = true;
			if (activity.overlayText != null) {
				activity.overlayText.setVisibility(View.INVISIBLE);
			}
		}else if (action == MotionEvent.ACTION_UP) {
			activity.fingerDown = false;
			if (activity.overlayText != null) {
				activity.overlayText.setVisibility(View.INVISIBLE);
			}
		}
		// Returns false so the view still gets its normal click and scroll handling.
		return false;
	}
}
