/*
 * Keeps a tree of ids in memory. Each node is recorded both in a map by id and in its parent's
 * child list, or in the root list. The visible list is rebuilt on each call by walking the roots
 * depth-first and going into only the expanded nodes.
 */
package com.alnofen.treeview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InMemoryTreeItemProvider<T> implements TreeItemProvider<T> {
	private final HashMap<T, TreeNode<T>> nodes = new HashMap<T, TreeNode<T>>();
	private final ArrayList<TreeNode<T>> roots = new ArrayList<TreeNode<T>>();

	@Override
	public int getLevel(T id) {
		return nodes.get(id).level;
	}

	@Override
	public TreeNode<T> getNodeInfo(T id) {
		return nodes.get(id);
	}

	@Override
	public void addNode(T parent, T id) {
		TreeNode<T> parentNode = parent == null ? null : nodes.get(parent);
		// A null parent and a parent id that was never added both make the new node a root at
		// level 0.
		TreeNode<T> node = new TreeNode<T>(id, parentNode == null ? 0 : parentNode.level + 1);
		(parentNode == null ? roots : parentNode.children).add(node);
		nodes.put(id, node);
	}

	@Override
	public void setExpanded(T id, boolean expanded) {
		nodes.get(id).expanded = expanded;
	}

	@Override
	public List<T> getVisibleList() {
		ArrayList<T> ids = new ArrayList<T>();
		addVisible(roots, ids);
		return ids;
	}

	private void addVisible(List<TreeNode<T>> list, List<T> ids) {
		for (TreeNode<T> node : list) {
			ids.add(node.getId());
			if (node.expanded)
				addVisible(node.children, ids);
		}
	}
}
