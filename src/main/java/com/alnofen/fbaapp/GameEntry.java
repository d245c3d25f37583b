package com.alnofen.fbaapp;

import android.graphics.Bitmap;

/**
 * A named game entry with an icon and a list index.
 */
public class GameEntry
{
    String name;
    Bitmap icon;
    int index;
}
