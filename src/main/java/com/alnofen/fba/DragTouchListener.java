package com.alnofen.fba;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the soft keyboard by storing the grab offset on down and moving by it on each move.
 */
class DragTouchListener implements View.OnTouchListener {
	final FbaActivity activity;
	private float offsetX;
	private float offsetY;

	DragTouchListener(FbaActivity top) {
		activity = top;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:

				// The offset is stored so the view keeps its spot under the finger instead of
				// jumping its corner there.
				offsetX = activity.romLoaded - event.getRawX();
				offsetY = activity.debugFlag - event.getRawY();

				break;

			case MotionEvent.ACTION_MOVE:

				activity.romLoaded = (int) (event.getRawX() + offsetX);
				activity.debugFlag = (int) (event.getRawY() + offsetY);

				// The -1 values are passed through to update unchanged.
				activity.softKeyboard.update(activity.romLoaded,activity.debugFlag,-1,-1);			
				break;

		}
		return true;
	}
}
