/*
 * Holds int IDs for the app's array resources, for calls such as Resources.getStringArray. Each
 * name ending in _val sits one ID above its partner, e.g. frame_skip 0x7f05000e and frame_skip_val
 * 0x7f05000f. Callers inline these constants at compile time, so a changed number reaches only
 * recompiled code.
 */
package com.alnofen.fbaapp;

public final class R$array {
    public static final int RomOpera=0x7f050000;
    public static final int StateLoadOp=0x7f050002;
    public static final int StateSaveOp=0x7f050001;
    public static final int default_size_entry=0x7f050011;
    public static final int default_values=0x7f050010;
    public static final int frame_skip=0x7f05000e;
    public static final int frame_skip_val=0x7f05000f;
    public static final int key_map=0x7f050007;
    public static final int orient_mode=0x7f050008;
    public static final int orient_mode_val=0x7f050009;
    public static final int pad_size=0x7f050005;
    public static final int pad_size_val=0x7f050006;
    public static final int screen_ratio=0x7f05000c;
    public static final int screen_ratio_val=0x7f05000d;
    public static final int transparency=0x7f050003;
    public static final int transparency_val=0x7f050004;
    public static final int vpad_style=0x7f05000a;
    public static final int vpad_style_val=0x7f05000b;
}
