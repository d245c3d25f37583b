/*
 * Lets a SimpleAdapter show Bitmap values in ImageViews. For any other view or value it returns
 * false, so the adapter's default binding applies.
 */
package com.alnofen.fbaapp;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

public class SkinIconViewBinder implements SimpleAdapter.ViewBinder {
	final OptionAct activity;

	public SkinIconViewBinder(OptionAct optionAct) {
		this.activity = optionAct;
	}

	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
		boolean handled = false;
		if (((view instanceof ImageView)) & ((data instanceof Bitmap))) {
			((ImageView) view).setImageBitmap((Bitmap) data);
			handled = true;
		}
		return handled;
	}
}
