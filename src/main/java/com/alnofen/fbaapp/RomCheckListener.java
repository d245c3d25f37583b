/*
 * Forwards checkbox changes in the ROM tree to the adapter, using the tree node id that
 * bindItemView stored as the checkbox tag.
 */
package com.alnofen.fbaapp;

import android.widget.CompoundButton;

class RomCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RomTreeAdapter adapter;

	RomCheckListener(RomTreeAdapter romTreeAdapter) {
		this.adapter = romTreeAdapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		Long id = (Long) button.getTag();
		this.adapter.setItemChecked(checked, id);
	}
}
