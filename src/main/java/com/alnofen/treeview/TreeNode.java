package com.alnofen.treeview;

import java.util.ArrayList;

/**
 * One node of a tree: its id, its level (0 at the top), its children, and whether they show.
 */
public class TreeNode<T> {
	private final T id;
	/**
	 * Fixed when the node is made, from its parent's level.
	 */
	final int level;
	final ArrayList<TreeNode<T>> children = new ArrayList<TreeNode<T>>();
	/**
	 * New nodes start expanded, so a freshly built tree shows every node.
	 */
	boolean expanded = true;

	TreeNode(T id, int level) {
		this.id = id;
		this.level = level;
	}

	public T getId() {
		return id;
	}

	public boolean hasChildren() {
		return !children.isEmpty();
	}
}
