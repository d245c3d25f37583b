/*
 * Shows a list of strings, one per row, using the category item layout. Each row's label TextView
 * is cached in a ListItemViewHolder stored as the view's tag, so reused rows skip findViewById.
 * The item id is simply the position.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class StringListAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;

    public StringListAdapter(Context context, List< String> items) {
        this.context = context;
        // The list is held by reference, not copied, so getCount and getView see whatever it holds
        // at call time.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem( int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId( int pos) {
        return pos;
    }

    @Override
    public View getView( int pos, View view, ViewGroup parent) {
        ListItemViewHolder holder;
        // A null view means no row is available for reuse, so one is inflated and tagged.
        // Otherwise the tag already holds the holder made at that row's inflation.
        if (view == null) {
            // Inflating with a null parent means the layout root's params are not resolved against
            // the list.
            view = LayoutInflater.from(context).inflate(com.androidPRO.kof99evil.R.layout.game_catagory_item, null);
            holder = new ListItemViewHolder();

            view.setTag(holder);

            holder.label = (TextView) view.findViewById( com.androidPRO.kof99evil.R.id.tv_more_list);

        } else {
            holder = (ListItemViewHolder) view.getTag();
        }

        //set data
        holder.label.setText(items.get(pos));

        return view;
    }
}
