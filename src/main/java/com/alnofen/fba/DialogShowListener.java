/*
 * Clears the menu grid's selection each time a dialog is shown, so no item is highlighted; nothing
 * happens while the grid is null.
 */
package com.alnofen.fba;

import android.content.DialogInterface;
import android.widget.GridView;

class DialogShowListener implements DialogInterface.OnShowListener {
	final FbaActivity activity;
		
	
	DialogShowListener(FbaActivity top) {
		activity = top;		
	}
	
	@Override
	public void onShow(DialogInterface dialog) {
		GridView menuGrid = activity.menuGrid;
		if (menuGrid != null) {
			menuGrid.setSelection(GridView.INVALID_POSITION);
		}
	}
}
