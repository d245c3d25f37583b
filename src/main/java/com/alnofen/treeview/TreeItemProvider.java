package com.alnofen.treeview;

import java.util.List;

/**
 * Holds a tree of ids and says which of them show.
 */
public interface TreeItemProvider<T> {
	/**
	 * 0 for top nodes, and one more than the parent otherwise.
	 */
	int getLevel(T id);

	TreeNode<T> getNodeInfo(T id);

	/** Adds id as the last child of parent, or at the top when parent is null. */
	void addNode(T parent, T id);

	/**
	 * Collapsing hides the descendants from getVisibleList but keeps them in the tree.
	 */
	void setExpanded(T id, boolean expanded);

	/** The ids that show, in tree order: a node's children follow it while it is expanded. */
	List<T> getVisibleList();
}
