/*
 * A RomTreeAdapter whose rows alternate background colour by the parity of the node id; item
 * binding is left to the parent class unchanged.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.alnofen.treeview.TreeItemProvider;
import com.alnofen.treeview.TreeNode;

import java.util.Set;

final class StripedTreeAdapter extends RomTreeAdapter {
    
    public StripedTreeAdapter(Activity host, Set<Long> set, TreeItemProvider<Long> provider, int numberOfLevels)
    {
        super(host, set, provider, numberOfLevels);
    }

    @Override
    public Drawable getItemBackground(TreeNode<Long> treeNode)
    {
        Drawable drawable;
        // Even ids get light grey and odd ids white, e.g. id 4 is grey and id 7 white; a new
        // drawable is made on each call.
        if ((1L & treeNode.getId().longValue()) == 0L)
            drawable = new ColorDrawable(Color.LTGRAY);
        else
            drawable = new ColorDrawable(Color.WHITE);
        return drawable;
    }

    @Override
    public LinearLayout bindItemView(View view, TreeNode<Long> treeNode)
    {
        // Delegates to RomTreeAdapter without changes.
        return super.bindItemView(view, treeNode);
    }
}
