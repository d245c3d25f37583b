/*
 * Array adapter over key-name strings. It builds a new TextView for every position, ignoring
 * convertView and the layout resource passed in.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class KeyMapAdapter extends ArrayAdapter<String>
{
    private final Context context;
    final KeyMapAct activity;

    KeyMapAdapter(KeyMapAct owner, Context viewContext, int textViewResourceId, String[] keyNames, Context itemContext)
    {
        super(viewContext, textViewResourceId, keyNames);
        activity = owner;
        // Item views are built with this second context, while the base adapter gets viewContext.
        context = itemContext;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent)
    {
        TextView textView = new TextView(context);
        // setTextSize takes scaled pixels, so a size of 20 follows the user's font scale.
        textView.setTextSize(20.0f);
        textView.setText(getItem(index));
        return textView;
    }
}
