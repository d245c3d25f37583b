/*
 * Shows a checkbox tree of ROM nodes backed by GameDetail's static arrays. Leaf rows get a visible
 * checkbox whose state comes from the shared selection set, while parent rows hide it and pass
 * clicks to the base adapter. A leaf click performs a click on its checkbox, which
 * RomCheckListener turns into setItemChecked. That call keeps the selection set and
 * GameDetail.patchChecked in step.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidPRO.kof99evil.R;
import com.alnofen.treeview.TreeItemProvider;
import com.alnofen.treeview.TreeNode;
import com.alnofen.treeview.TreeViewAdapter;

import java.util.Set;

/**
 * Tree of ROM nodes with checkboxes. Tree ids index GameDetail.treeNodes, while the selection uses
 * each node's patch file index (patchIndex).
 */
class RomTreeAdapter extends TreeViewAdapter<Long> {
	/**
	 * When true, rows show each node's label, otherwise its fileName.
	 */
	private boolean showDescriptions;
	private final CompoundButton.OnCheckedChangeListener checkListener;
	/**
	 * The caller's set itself, so the caller sees every change.
	 */
	private final Set<Long> selectedIds;

	public RomTreeAdapter(Activity activity, Set<Long> checkedIds,
			TreeItemProvider<Long> provider, int numberOfLevels) {
		super(activity, provider, numberOfLevels);
		this.showDescriptions = false;
		// One listener serves every checkbox and tells rows apart by their tag.
		this.checkListener = new RomCheckListener(this);
		this.selectedIds = checkedIds;
	}

	private String describeItem(long itemId) {
		final TreeItemProvider provider = getProvider();
		provider.getLevel(itemId);
		return this.showDescriptions ? GameDetail.treeNodes[(int) itemId].label
				: GameDetail.treeNodes[(int) itemId].fileName;
	}

	/**
	 * Maps the tree id to its patchIndex, adds or removes that index in the selected set, and
	 * mirrors the state into GameDetail.patchChecked at the same index.
	 */
	void setItemChecked(boolean checked, Long itemId) {
		Long nodeId = Long.valueOf(GameDetail.treeNodes[itemId.intValue()].patchIndex);
		if (checked)
			this.selectedIds.add(nodeId);
		else
			this.selectedIds
					.remove(Long.valueOf(GameDetail.treeNodes[itemId.intValue()].patchIndex));
		GameDetail.patchChecked[GameDetail.treeNodes[itemId.intValue()].patchIndex] = checked;
	}

	public LinearLayout bindItemView(View convertView, TreeNode<Long> node) {
		LinearLayout layout = (LinearLayout) convertView;
		TextView description = (TextView) layout
				.findViewById(R.id.demo_list_item_description);
		TextView levelView = (TextView) layout
				.findViewById(R.id.demo_list_item_level);
		description.setText(describeItem(node.getId().longValue()));
		levelView.setText("");
		CheckBox checkbox = (CheckBox) layout.findViewById(R.id.demo_list_checkbox);
		checkbox.setTag(node.getId());
		if (node.hasChildren()) {
			checkbox.setVisibility(View.GONE);
		}else{
			checkbox.setVisibility(View.VISIBLE);
			Long id = Long.valueOf(GameDetail.treeNodes[(node.getId().intValue())].patchIndex);
			// The tag is already set, so a listener call fired by setChecked on a recycled view
			// refers to this node and only re-applies its current state.
			checkbox.setChecked(this.selectedIds.contains(id));		
		}
		checkbox.setOnCheckedChangeListener(this.checkListener);
		return layout;
	}

	@Override
	public void handleItemClick(View view, Object itemId) {
		TreeNode node = getProvider().getNodeInfo((Long) itemId);
		if (node.hasChildren()) {
			super.handleItemClick(view, itemId);
		} else {
			ViewGroup group = (ViewGroup) view;
			CheckBox checkbox = (CheckBox) group
					.findViewById(R.id.demo_list_checkbox);
			// performClick toggles the checkbox and so reaches setItemChecked through the shared
			// listener.
			checkbox.performClick();
		}
	}

	void setShowDescriptions(boolean enabled) {
		this.showDescriptions = enabled;
	}

	@Override
	public View updateView(View view, TreeNode node) {
		return bindItemView(view, node);
	}

	@Override
	public View getNewChildView(TreeNode<Long> node) {
		LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater()
				.inflate(com.androidPRO.kof99evil.R.layout.demo_list_item, null);
		return bindItemView(layout, node);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are tree ids, the same values that index GameDetail.treeNodes.
		return super.getTreeId(position).longValue();
	}
}
