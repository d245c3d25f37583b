/*
 * Hooks a TreeViewAdapter's handleItemClick to row taps whenever one is set as the adapter,
 * passing it the tree id at the tapped position.
 */
package com.alnofen.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that passes row taps to its TreeViewAdapter.
 */
public class TreeViewList extends ListView {
	public TreeViewList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Other adapters get no click listener from here.
		if (adapter instanceof TreeViewAdapter) {
			final TreeViewAdapter<?> tree = (TreeViewAdapter<?>) adapter;
			setOnItemClickListener((parent, view, position, id) -> tree.handleItemClick(view, tree.getItem(position)));
		}
	}
}
