/*
 * Holds a grid cell's views so recycled cells skip findViewById.
 */
package com.alnofen.fbaapp;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder{
	public TextView text;  
	public TextView check; 
	public ImageView image;  
}
