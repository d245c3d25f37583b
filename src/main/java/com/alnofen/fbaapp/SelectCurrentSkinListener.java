/*
 * When the skin dialog appears, ticks the row at the saved skin index. ListView.getChildAt counts
 * only rows currently laid out, so a row that is off screen or not yet created stays unticked.
 */
package com.alnofen.fbaapp;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.androidPRO.kof99evil.R;

class SelectCurrentSkinListener implements DialogInterface.OnShowListener {
	final OptionAct activity;
	private final ListView listView;

	SelectCurrentSkinListener(OptionAct optionAct, ListView listView) {
		this.activity = optionAct;
		this.listView = listView;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		final int skinId = AppConfig.getSkinIndex(this.activity);
		final View childAt = this.listView.getChildAt(skinId);
		if (childAt != null) {
			((CheckedTextView) childAt.findViewById(R.id.checkedTextView))
					.setChecked(true);
		}
	}
}
