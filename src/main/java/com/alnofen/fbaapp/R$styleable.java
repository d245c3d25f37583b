package com.alnofen.fbaapp;

/**
 * Each int[] lists attribute ids in ascending order, which obtainStyledAttributes relies on. Each
 * index constant is a position in that array: RoundedImageView_border_color is 3, and
 * RoundedImageView[3] is 0x7f01000a, which is R$attr.border_color. android:scaleType sits at index
 * 0 because its 0x01 package byte sorts below 0x7f. In TreeViewList each index equals the attr's
 * entry; for example, TreeViewList_indent_width is 3 and 0x7f010003 is indent_width. The arrays
 * hold literal copies of R$attr values, so a change to an attr id must be repeated here, in sorted
 * place, with the index constants shifted to match.
 */
public final class R$styleable {
    /** Attributes that can be used with a RoundedImageView.
       @see #RoundedImageView_android_scaleType
       @see #RoundedImageView_border_color
       @see #RoundedImageView_border_width
       @see #RoundedImageView_corner_radius
       @see #RoundedImageView_round_background
     */
    public static final int[] RoundedImageView = {
        0x0101011d, 0x7f010008, 0x7f010009, 0x7f01000a,
        0x7f01000b
    };
    /**
      <p>This symbol is the offset where the android:scaleType
      attribute's value can be found in the {@link #RoundedImageView} array.
    */
    public static final int RoundedImageView_android_scaleType = 0;
    /**
      <p>This symbol is the offset where the {@link R$attr#border_color}
      attribute's value can be found in the {@link #RoundedImageView} array.
    */
    public static final int RoundedImageView_border_color = 3;
    /**
      <p>This symbol is the offset where the {@link R$attr#border_width}
      attribute's value can be found in the {@link #RoundedImageView} array.
    */
    public static final int RoundedImageView_border_width = 2;
    /**
      <p>This symbol is the offset where the {@link R$attr#corner_radius}
      attribute's value can be found in the {@link #RoundedImageView} array.
    */
    public static final int RoundedImageView_corner_radius = 1;
    /**
      <p>This symbol is the offset where the {@link R$attr#round_background}
      attribute's value can be found in the {@link #RoundedImageView} array.
    */
    public static final int RoundedImageView_round_background = 4;
    /** Attributes that can be used with a TreeViewList.
       @see #TreeViewList_collapsible
       @see #TreeViewList_handle_trackball_press
       @see #TreeViewList_indent_width
       @see #TreeViewList_indicator_background
       @see #TreeViewList_indicator_gravity
       @see #TreeViewList_row_background
       @see #TreeViewList_src_collapsed
       @see #TreeViewList_src_expanded
     */
    public static final int[] TreeViewList = {
        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
        0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
    };
    /**
      <p>This symbol is the offset where the {@link R$attr#collapsible}
      attribute's value can be found in the {@link #TreeViewList} array.
    */
    public static final int TreeViewList_collapsible = 0;
    /**
      <p>This symbol is the offset where the {@link R$attr#src_expanded}
      attribute's value can be found in the {@link #TreeViewList} array.
    */
    public static final int TreeViewList_src_expanded = 1;
    /**
      <p>This symbol is the offset where the {@link R$attr#src_collapsed}
      attribute's value can be found in the {@link #TreeViewList} array.
    */
    public static final int TreeViewList_src_collapsed = 2;
    /**
      <p>This symbol is the offset where the {@link R$attr#indent_width}
      attribute's value can be found in the {@link #TreeViewList} array.
    */
    public static final int TreeViewList_indent_width = 3;
    /**
      <p>This symbol is the offset where the {@link R$attr#handle_trackball_press}
      attribute's value can be found in the {@link #TreeViewList} array.
    */
    public static final int TreeViewList_handle_trackball_press = 4;
    /**
      <p>This symbol is the offset where the {@link R$attr#indicator_gravity}
      attribute's value can be found in the {@link #TreeViewList} array.
    */
    public static final int TreeViewList_indicator_gravity = 5;
    /**
      <p>This symbol is the offset where the {@link R$attr#indicator_background}
      attribute's value can be found in the {@link #TreeViewList} array.
    */
    public static final int TreeViewList_indicator_background = 6;
    /**
      <p>This symbol is the offset where the {@link R$attr#row_background}
      attribute's value can be found in the {@link #TreeViewList} array.
    */
    public static final int TreeViewList_row_background = 7;
};
