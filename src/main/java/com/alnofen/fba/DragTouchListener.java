package com.alnofen.fba;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the pad-edit popup by storing the grab offset on down and moving by it on each move.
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
				offsetX = activity.popupX - event.getRawX();
				offsetY = activity.popupY - event.getRawY();

				break;

			case MotionEvent.ACTION_MOVE:

				activity.popupX = (int) (event.getRawX() + offsetX);
				activity.popupY = (int) (event.getRawY() + offsetY);

				// The -1 values are passed through to update unchanged.
				activity.padEditPopup.update(activity.popupX,activity.popupY,-1,-1);			
				break;

		}
		return true;
	}
}
