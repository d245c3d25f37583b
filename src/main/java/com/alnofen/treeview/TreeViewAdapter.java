/*
 * Adapts a TreeItemProvider to a ListView: positions index a copy of the visible ids, taken from
 * the provider at construction and again on each notifyDataSetChanged. getView inflates or reuses
 * a wrapper row, fills its frame with the subclass's view, and sets the mark and the indent from
 * the node. handleItemClick flips a parent's expanded flag in the provider, then refreshes the
 * copy.
 */
package com.alnofen.treeview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidPRO.kof99evil.R;

import java.util.List;

/**
 * Shows the visible nodes of a provider, each row indented by its level with an expanded or
 * collapsed mark for parents; subclasses make the row content. Tapping a parent toggles it.
 */
public abstract class TreeViewAdapter<T> extends BaseAdapter {
	private final Activity activity;
	private final TreeItemProvider<T> provider;
	private final int numberOfLevels;
	private final int indentWidth;
	private List<T> visible;

	public TreeViewAdapter(Activity activity, TreeItemProvider<T> provider, int numberOfLevels) {
		this.activity = activity;
		this.provider = provider;
		this.numberOfLevels = numberOfLevels;
		// Twenty density-independent pixels per level; at density 2.0 this gives 40 px.
		this.indentWidth = (int) (20 * activity.getResources().getDisplayMetrics().density);
		this.visible = provider.getVisibleList();
	}

	public TreeItemProvider<T> getProvider() {
		return provider;
	}

	public Activity getActivity() {
		return activity;
	}

	public T getTreeId(int position) {
		return visible.get(position);
	}

	@Override
	public int getCount() {
		return visible.size();
	}

	@Override
	public Object getItem(int position) {
		return getTreeId(position);
	}

	@Override
	public void notifyDataSetChanged() {
		// The copy is re-read before the list is told, so getCount and getView see the changed
		// tree; provider changes made without this call stay unseen.
		visible = provider.getVisibleList();
		super.notifyDataSetChanged();
	}

	public abstract View getNewChildView(TreeNode<T> node);

	public abstract View updateView(View view, TreeNode<T> node);

	/** Null keeps the row's own background. */
	public Drawable getItemBackground(TreeNode<T> node) {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TreeNode<T> node = provider.getNodeInfo(getTreeId(position));
		ViewGroup row = (ViewGroup) (convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.tree_list_item_wrapper, parent, false));
		FrameLayout frame = (FrameLayout) row.findViewById(R.id.treeview_list_item_frame);
		// A fresh row gets the subclass's new view, while a recycled row keeps the view it already
		// holds and only has it updated for this node.
		if (frame.getChildCount() == 0)
			frame.addView(getNewChildView(node));
		else
			updateView(frame.getChildAt(0), node);
		ImageView mark = (ImageView) row.findViewById(R.id.treeview_list_item_image);
		mark.setImageResource(node.expanded ? R.drawable.expanded : R.drawable.collapsed);
		mark.setVisibility(node.hasChildren() ? View.VISIBLE : View.INVISIBLE);
		View indent = row.findViewById(R.id.treeview_list_item_image_layout);
		// Levels from numberOfLevels minus one upward share the deepest indent: with
		// numberOfLevels 3 and indentWidth 40, a level-5 node gets min(5, 2) * 40 = 80 px.
		indent.setPadding(Math.min(node.level, numberOfLevels - 1) * indentWidth, 0, 0, 0);
		Drawable background = getItemBackground(node);
		if (background != null)
			row.setBackground(background);
		// the row's check box must not take the row's taps away from the list
		row.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		return row;
	}

	/** Expands or collapses a parent row. */
	@SuppressWarnings("unchecked")
	public void handleItemClick(View view, Object id) {
		TreeNode<T> node = provider.getNodeInfo((T) id);
		if (node.hasChildren()) {
			provider.setExpanded(node.getId(), !node.expanded);
			notifyDataSetChanged();
		}
	}
}
