package com.alnofen.fbaapp;

import android.graphics.Bitmap;

/**
 * A named game entry with an icon and the colour of its label.
 */
public class GameEntry
{
    String name;
    Bitmap icon;
    int textColor;
}
