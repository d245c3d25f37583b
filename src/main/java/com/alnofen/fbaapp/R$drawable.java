/*
 * Maps each drawable resource name to the int ID that calls such as setImageResource or
 * Resources.getDrawable take. Values climb by one down the list, from app_rec at 0x7f020000 to
 * web_refresh at 0x7f020072, 115 entries, so here the numeric order follows the names. Callers
 * inline these compile-time constants, so an edit reaches only recompiled code and must agree with
 * the packaged resource table.
 */
package com.alnofen.fbaapp;

public final class R$drawable {
    public static final int app_rec=0x7f020000;
    public static final int black_box=0x7f020001;
    public static final int black_opaque_box=0x7f020002;
    public static final int blank_state=0x7f020003;
    public static final int border=0x7f020004;
    /**
     * btn_check_off and btn_check_on are separate resources from check_off and check_on at
     * 0x7f02001d and 0x7f02001e, so choosing between the two sets picks a different file, not an
     * alias.
     */
    public static final int btn_check_off=0x7f020005;
    public static final int btn_check_off_holo_light=0x7f020006;
    public static final int btn_check_on=0x7f020007;
    public static final int btn_check_on_selected=0x7f020008;
    /**
     * Each button_ entry is followed by its _gray partner one ID higher, e.g. button_1 0x7f020009
     * and button_1_gray 0x7f02000a; that closeness comes only from the alphabetical numbering, so
     * find partners by name rather than by adding one.
     */
    public static final int button_1=0x7f020009;
    public static final int button_1_gray=0x7f02000a;
    public static final int button_2=0x7f02000b;
    public static final int button_2_gray=0x7f02000c;
    public static final int button_3=0x7f02000d;
    public static final int button_3_gray=0x7f02000e;
    public static final int button_4=0x7f02000f;
    public static final int button_4_gray=0x7f020010;
    public static final int button_a=0x7f020011;
    public static final int button_a_gray=0x7f020012;
    public static final int button_b=0x7f020013;
    public static final int button_b_gray=0x7f020014;
    public static final int button_l1=0x7f020015;
    public static final int button_l1_gray=0x7f020016;
    public static final int button_r1=0x7f020017;
    public static final int button_r1_gray=0x7f020018;
    public static final int button_x=0x7f020019;
    public static final int button_x_gray=0x7f02001a;
    public static final int button_y=0x7f02001b;
    public static final int button_y_gray=0x7f02001c;
    public static final int check_off=0x7f02001d;
    public static final int check_on=0x7f02001e;
    public static final int checkbox=0x7f02001f;
    public static final int collapsed=0x7f020020;
    public static final int dir=0x7f020021;
    public static final int divider=0x7f020022;
    public static final int eachradiobuttonuimiddle=0x7f020023;
    public static final int expanded=0x7f020024;
    public static final int file_icon=0x7f020025;
    public static final int float_box=0x7f020026;
    public static final int gallery_background=0x7f020027;
    public static final int games=0x7f020028;
    public static final int ic_launcher=0x7f020029;
    public static final int image_check=0x7f02002a;
    public static final int jianbian=0x7f02002b;
    /**
     * The base list_selector_background and its _disabled, _focus, _longpress, _pressed and
     * _transition forms are six separate IDs, 0x7f02002c to 0x7f020031, and a caller picks one by
     * name.
     */
    public static final int list_selector_background=0x7f02002c;
    public static final int list_selector_background_disabled=0x7f02002d;
    public static final int list_selector_background_focus=0x7f02002e;
    public static final int list_selector_background_longpress=0x7f02002f;
    public static final int list_selector_background_pressed=0x7f020030;
    public static final int list_selector_background_transition=0x7f020031;
    /**
     * menu_ entries span 0x7f020032 to 0x7f020048; menu_fold and menu_unfold each have _ori and
     * _sel forms, e.g. menu_fold 0x7f020035, menu_fold_ori 0x7f020036, menu_fold_sel 0x7f020037.
     */
    public static final int menu_bg=0x7f020032;
    public static final int menu_cheat=0x7f020033;
    public static final int menu_dipswitch=0x7f020034;
    public static final int menu_fold=0x7f020035;
    public static final int menu_fold_ori=0x7f020036;
    public static final int menu_fold_sel=0x7f020037;
    public static final int menu_gameinfo=0x7f020038;
    public static final int menu_item_bg=0x7f020039;
    public static final int menu_item_bg_sel=0x7f02003a;
    public static final int menu_keyconfig=0x7f02003b;
    public static final int menu_list=0x7f02003c;
    public static final int menu_loadstate=0x7f02003d;
    public static final int menu_more=0x7f02003e;
    public static final int menu_netplay=0x7f02003f;
    public static final int menu_quit=0x7f020040;
    public static final int menu_restart=0x7f020041;
    public static final int menu_savestate=0x7f020042;
    public static final int menu_screenshot=0x7f020043;
    public static final int menu_setting=0x7f020044;
    public static final int menu_softinput=0x7f020045;
    public static final int menu_unfold=0x7f020046;
    public static final int menu_unfold_ori=0x7f020047;
    public static final int menu_unfold_sel=0x7f020048;
    public static final int move=0x7f020049;
    /**
     * no_pic, no_screenshot and no_screenshot_cn are three distinct IDs, 0x7f02004a to 0x7f02004c,
     * so code must name the one it wants.
     */
    public static final int no_pic=0x7f02004a;
    public static final int no_screenshot=0x7f02004b;
    public static final int no_screenshot_cn=0x7f02004c;
    public static final int select_effect=0x7f02004d;
    public static final int start=0x7f02004e;
    public static final int tab_middle=0x7f02004f;
    public static final int tab_middle_f=0x7f020050;
    public static final int textview_bg=0x7f020051;
    public static final int textview_border=0x7f020052;
    public static final int textview_border_b=0x7f020053;
    public static final int top_bar_bg=0x7f020054;
    /**
     * The umeng_-prefixed entries form one block of 24 IDs, 0x7f020055 to 0x7f02006c, placed
     * between top_bar_bg and updir only by alphabetical numbering.
     */
    public static final int umeng_common_gradient_green=0x7f020055;
    public static final int umeng_common_gradient_orange=0x7f020056;
    public static final int umeng_common_gradient_red=0x7f020057;
    public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020058;
    public static final int umeng_update_btn_check_off_holo_light=0x7f020059;
    public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f02005a;
    public static final int umeng_update_btn_check_on_focused_holo_light=0x7f02005b;
    public static final int umeng_update_btn_check_on_holo_light=0x7f02005c;
    public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f02005d;
    public static final int umeng_update_button_cancel_bg_focused=0x7f02005e;
    public static final int umeng_update_button_cancel_bg_normal=0x7f02005f;
    public static final int umeng_update_button_cancel_bg_selector=0x7f020060;
    public static final int umeng_update_button_cancel_bg_tap=0x7f020061;
    public static final int umeng_update_button_check_selector=0x7f020062;
    public static final int umeng_update_button_close_bg_selector=0x7f020063;
    public static final int umeng_update_button_ok_bg_focused=0x7f020064;
    public static final int umeng_update_button_ok_bg_normal=0x7f020065;
    public static final int umeng_update_button_ok_bg_selector=0x7f020066;
    public static final int umeng_update_button_ok_bg_tap=0x7f020067;
    public static final int umeng_update_close_bg_normal=0x7f020068;
    public static final int umeng_update_close_bg_tap=0x7f020069;
    public static final int umeng_update_dialog_bg=0x7f02006a;
    public static final int umeng_update_title_bg=0x7f02006b;
    public static final int umeng_update_wifi_disable=0x7f02006c;
    public static final int updir=0x7f02006d;
    /**
     * web_back, web_exit, web_forward, web_home and web_refresh end the list at 0x7f02006e to
     * 0x7f020072.
     */
    public static final int web_back=0x7f02006e;
    public static final int web_exit=0x7f02006f;
    public static final int web_forward=0x7f020070;
    public static final int web_home=0x7f020071;
    public static final int web_refresh=0x7f020072;
}
