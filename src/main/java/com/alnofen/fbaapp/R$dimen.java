/*
 * Holds three dimension resource IDs, turned into sizes by calls like
 * Resources.getDimensionPixelSize.
 */
package com.alnofen.fbaapp;

public final class R$dimen {
    public static final int bottom_tab_font_size=0x7f070000;
    public static final int bottom_tab_padding_drawable=0x7f070002;
    public static final int bottom_tab_padding_up=0x7f070001;
}
