package com.alnofen.treeview;

import java.util.ArrayList;

/**
 * Fills a provider from nodes given in tree order with their levels: a node goes under the node
 * last added one level up.
 */
public class TreeBuilder<T> {
	private final TreeItemProvider<T> provider;
	private final ArrayList<T> path = new ArrayList<T>();

	public TreeBuilder(TreeItemProvider<T> provider) {
		this.provider = provider;
	}

	public void addNode(T id, int level) {
		// For example, levels 0, 1, 2, 1 put the fourth node under the first, because the path is
		// cut back to one entry.
		while (path.size() > level)
			path.remove(path.size() - 1);
		provider.addNode(path.isEmpty() ? null : path.get(path.size() - 1), id);
		path.add(id);
	}
}
