/*
 * Holds the label TextView of a category row, so StringListAdapter looks it up once per inflated
 * row.
 */
package com.alnofen.fbaapp;

import android.widget.TextView;

class ListItemViewHolder
{
    TextView label;
}
