/*
 * Lists key label strings, drawing each row as a plain TextView at size 25 built from textContext,
 * instead of the resource layout given to the base adapter.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class KeyNameAdapter extends ArrayAdapter<String>{
	private final Context context;
	final DefineKeys keys;	
	
	KeyNameAdapter(DefineKeys keys ,Context context, int resourceId,
			String[] labels, Context textContext) {
		super(context, resourceId, labels);
		this.keys = keys;
		this.context = textContext;
	}
	
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// A new view is made on every call; convertView is never reused.
    	TextView textView = new TextView(context);
    	textView.setTextSize(25);
    	textView.setText(getItem(position));
    	return textView;
    }	
}
