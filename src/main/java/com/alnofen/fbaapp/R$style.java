/*
 * Holds nine style resource IDs for calls such as setTheme; values run 0x7f090000 to 0x7f090008
 * but not in the listed order, e.g. FbaNoTitleBar is 0x7f090007.
 */
package com.alnofen.fbaapp;

public final class R$style {
    public static final int FbaNoTitleBar=0x7f090007;
    public static final int Theme_FloatActivity=0x7f090000;
    public static final int menu_item_style=0x7f090001;
    public static final int topbar_bg=0x7f090002;
    public static final int topbar_btn=0x7f090004;
    public static final int topbar_left_btn=0x7f090005;
    public static final int topbar_right_btn=0x7f090006;
    public static final int topbar_text=0x7f090003;
    public static final int treeViewListStyle=0x7f090008;
}
