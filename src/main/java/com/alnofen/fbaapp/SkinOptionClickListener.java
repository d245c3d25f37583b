/*
 * Applies a skin choice. It clears the tick on every laid-out row, ticks the tapped one and saves
 * its position as the skin index. For a custom skin it also saves that entry's path and type, then
 * closes the picker dialog.
 */
package com.alnofen.fbaapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.androidPRO.kof99evil.R;

import java.util.ArrayList;

class SkinOptionClickListener implements AdapterView.OnItemClickListener {
	final OptionAct activity;
	private final ListView listView;
	private final ArrayList items;

	SkinOptionClickListener(OptionAct optionAct, ListView listView,
			ArrayList<SkinEntry> items) {
		this.activity = optionAct;
		this.listView = listView;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getChildAt returns null for positions not laid out, and those are skipped.
		for (int i = 0; i < parent.getCount(); i++) {
			final View childAt = this.listView.getChildAt(i);
			if (childAt != null) {
				((CheckedTextView) childAt.findViewById(R.id.checkedTextView))
						.setChecked(false);
			}
		}
		((CheckedTextView) view.findViewById(R.id.checkedTextView))
				.setChecked(true);
		AppConfig.setSkinIndex(this.activity, position);
		// the first four entries are built-in skins
		if (position >= 4) {
			// Custom entries follow the four built-in ones, so position 5 reads items index 1.
			SkinEntry entry = (SkinEntry) this.items.get(position - 4);
			AppConfig.putString(this.activity, "PREF_CUSTOM_SKIN_PATH", entry.path);
			AppConfig.putString(this.activity, "PREF_CUSTOM_SKIN_TYPE", entry.type);
		}
		activity.dialog.dismiss();
	}
}
