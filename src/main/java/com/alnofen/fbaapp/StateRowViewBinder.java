/*
 * Binds Bitmap previews into ImageViews for the state list rows. Empty slots carry a drawable
 * resource id instead, so this returns false for them and SimpleAdapter's default binding shows
 * that resource.
 */
package com.alnofen.fbaapp;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

public class StateRowViewBinder implements SimpleAdapter.ViewBinder{
	final StateSlotManager owner;

	public StateRowViewBinder(StateSlotManager owner) {
		this.owner = owner;
	}

	public boolean setViewValue(View view, Object data, String textRepresentation) {
		boolean handled = false;
	    if ((view instanceof ImageView) & (data instanceof Bitmap)) {
	        ImageView iv = (ImageView) view;
	        Bitmap bm = (Bitmap) data;	
	        iv.setImageBitmap(bm);
	        handled = true;
	      }
		return handled;
	}
}
