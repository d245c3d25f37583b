/*
 * Gives custom view attributes their int IDs. R$styleable repeats 0x7f010000 to 0x7f010007 in
 * TreeViewList and 0x7f010008 to 0x7f01000b in RoundedImageView as written numbers, so renumbering
 * here without updating those arrays leaves them pointing at other IDs.
 */
package com.alnofen.fbaapp;

public final class R$attr {
    public static final int border_color=0x7f01000a;
    public static final int border_width=0x7f010009;
    public static final int collapsible=0x7f010000;
    public static final int corner_radius=0x7f010008;
    public static final int handle_trackball_press=0x7f010004;
    public static final int indent_width=0x7f010003;
    public static final int indicator_background=0x7f010006;
    public static final int indicator_gravity=0x7f010005;
    public static final int round_background=0x7f01000b;
    public static final int row_background=0x7f010007;
    public static final int src_collapsed=0x7f010002;
    public static final int src_expanded=0x7f010001;
}
