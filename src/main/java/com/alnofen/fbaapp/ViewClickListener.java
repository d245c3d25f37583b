/*
 * Forwards every click to the game list activity, which shows its options popup for that view.
 */
package com.alnofen.fbaapp;

import android.view.View;

class ViewClickListener implements View.OnClickListener {

	final GameListAct activity;

	ViewClickListener(GameListAct activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.showOptionsPopup(view);
	}
}
