/*
 * Assigns the int IDs that calls such as findViewById and View.getId use for views and items.
 * Values span 0x7f060000 to 0x7f0600e9 but do not follow the listed order: top is 0x7f060000,
 * while AdLinearLayout, listed first, is 0x7f06000c. A name also found in another class, such as
 * ip_address here (0x7f0600de) and in R$string (0x7f080051), is a different resource with a
 * different value. Callers inline these compile-time constants, so a changed number takes effect
 * only after recompiling and must match the packaged resources.
 */
package com.alnofen.fbaapp;

public final class R$id {
    /**
     * Names that begin with a capital are listed ahead of lowercase ones, so AdLinearLayout
     * through StatePath come first whatever their values.
     */
    public static final int AdLinearLayout=0x7f06000c;
    /**
     * GameThumb, GameTitle, GameName and GamePath take the consecutive values 0x7f06001a to
     * 0x7f06001d, right after RelativeLayout01 at 0x7f060019, though the list orders them by name.
     */
    public static final int GameName=0x7f06001c;
    public static final int GamePath=0x7f06001d;
    public static final int GameThumb=0x7f06001a;
    public static final int GameTitle=0x7f06001b;
    public static final int ListView01=0x7f0600b4;
    public static final int RelativeLayout01=0x7f060019;
    /**
     * RelativeLayoutStateItem at 0x7f0600c6, then StateImage, StateName, StateInfo and StatePath
     * at 0x7f0600c7 to 0x7f0600ca, form one consecutive run.
     */
    public static final int RelativeLayoutStateItem=0x7f0600c6;
    public static final int RelativeLayout_Item=0x7f0600b5;
    public static final int StateImage=0x7f0600c7;
    public static final int StateInfo=0x7f0600c9;
    public static final int StateName=0x7f0600c8;
    public static final int StatePath=0x7f0600ca;
    public static final int about=0x7f0600e8;
    public static final int acbuwa_topbar=0x7f060027;
    /**
     * top, bottom, left, right, center_vertical, fill_vertical, center_horizontal,
     * fill_horizontal, center, fill, clip_vertical and clip_horizontal hold 0x7f060000 to
     * 0x7f06000b in that order.
     */
    public static final int bottom=0x7f060001;
    /**
     * The btn size and move entries do not follow name order: btnStickLarge 0x7f0600a1,
     * btnStickSmall a2, btnBtnLarge a3, btnMove a4, btnBtnSmall a5, btnAlphaLarge a6,
     * btnAlphaSmall a7.
     */
    public static final int btnAlphaLarge=0x7f0600a6;
    public static final int btnAlphaSmall=0x7f0600a7;
    public static final int btnBtnLarge=0x7f0600a3;
    public static final int btnBtnSmall=0x7f0600a5;
    public static final int btnCheatApply=0x7f060025;
    public static final int btnCheatDefault=0x7f060024;
    /**
     * btnCombiKeyClear, btnCombiKeySaveAll and btnCombiKeySaveGame are 0x7f060099 to 0x7f06009b;
     * btnScreenClear, btnScreenSaveAll and btnScreenSaveGame repeat the same three endings at
     * 0x7f06009e to 0x7f0600a0.
     */
    public static final int btnCombiKeyClear=0x7f060099;
    public static final int btnCombiKeySaveAll=0x7f06009a;
    public static final int btnCombiKeySaveGame=0x7f06009b;
    /**
     * btnConfigOk is 0x7f0600ba and btnConfigCancel 0x7f0600bb, the reverse of their listed order;
     * likewise btnInputClear 0x7f0600a8, btnInputOK a9 and btnInputCancel aa.
     */
    public static final int btnConfigCancel=0x7f0600bb;
    public static final int btnConfigOk=0x7f0600ba;
    public static final int btnGameStart=0x7f060029;
    public static final int btnInputCancel=0x7f0600aa;
    public static final int btnInputClear=0x7f0600a8;
    public static final int btnInputOK=0x7f0600a9;
    public static final int btnMove=0x7f0600a4;
    public static final int btnScreenClear=0x7f06009e;
    public static final int btnScreenSaveAll=0x7f06009f;
    public static final int btnScreenSaveGame=0x7f0600a0;
    public static final int btnStickLarge=0x7f0600a1;
    public static final int btnStickSmall=0x7f0600a2;
    public static final int buttonLayout=0x7f0600b9;
    public static final int button_scan=0x7f060014;
    public static final int cbApplyIPS=0x7f060032;
    public static final int cbEnableTurbo=0x7f060097;
    public static final int center=0x7f060008;
    public static final int center_horizontal=0x7f060006;
    public static final int center_vertical=0x7f060004;
    public static final int cheatOption=0x7f060023;
    public static final int checkedTextView=0x7f0600b3;
    public static final int clip_horizontal=0x7f06000b;
    public static final int clip_vertical=0x7f06000a;
    public static final int ddddd=0x7f06003d;
    public static final int demo_list_checkbox=0x7f06000d;
    public static final int demo_list_item_description=0x7f06000f;
    public static final int demo_list_item_level=0x7f06000e;
    public static final int exit=0x7f0600e9;
    public static final int filelist=0x7f0600be;
    public static final int fill=0x7f060009;
    public static final int fill_horizontal=0x7f060007;
    public static final int fill_vertical=0x7f060005;
    public static final int framelayout_item=0x7f060033;
    /**
     * gameScreen, gameCombiKey, gameSoftInput, gameCheat, gameSysSetting and gameClose run
     * 0x7f0600e0 to 0x7f0600e5; sorting, setting, about and exit follow at 0x7f0600e6 to
     * 0x7f0600e9, the highest IDs here.
     */
    public static final int gameCheat=0x7f0600e3;
    public static final int gameClose=0x7f0600e5;
    public static final int gameCombiKey=0x7f0600e1;
    public static final int gameGLSurface=0x7f060018;
    public static final int gameMain=0x7f060015;
    public static final int gamePad=0x7f060017;
    public static final int gamePics=0x7f06002b;
    public static final int gameScreen=0x7f0600e0;
    public static final int gameSettingLinear=0x7f060098;
    public static final int gameSoftInput=0x7f0600e2;
    public static final int gameSysSetting=0x7f0600e4;
    public static final int gameView=0x7f060016;
    public static final int gridview=0x7f060035;
    public static final int idProgress=0x7f0600ac;
    public static final int image=0x7f0600c1;
    public static final int imageView=0x7f0600b2;
    public static final int imageView1=0x7f0600c3;
    /**
     * For every key letter (A to F, L, R, X and Y), the linear, imgKey and imgKey1 to imgKey6
     * entries take consecutive values, e.g. linearA 0x7f060069, imgKeyA 0x7f06006a, imgKeyA1
     * 0x7f06006b up to imgKeyA6 0x7f060070. For C, D and X a txtKey entry comes right after
     * imgKey, so imgKeyC1 is 0x7f060041, not 0x7f060040. Use each name directly instead of
     * counting from a neighbour.
     */
    public static final int imgKeyA=0x7f06006a;
    public static final int imgKeyA1=0x7f06006b;
    public static final int imgKeyA2=0x7f06006c;
    public static final int imgKeyA3=0x7f06006d;
    public static final int imgKeyA4=0x7f06006e;
    public static final int imgKeyA5=0x7f06006f;
    public static final int imgKeyA6=0x7f060070;
    public static final int imgKeyB=0x7f06007a;
    public static final int imgKeyB1=0x7f06007b;
    public static final int imgKeyB2=0x7f06007c;
    public static final int imgKeyB3=0x7f06007d;
    public static final int imgKeyB4=0x7f06007e;
    public static final int imgKeyB5=0x7f06007f;
    public static final int imgKeyB6=0x7f060080;
    public static final int imgKeyC=0x7f06003f;
    public static final int imgKeyC1=0x7f060041;
    public static final int imgKeyC2=0x7f060042;
    public static final int imgKeyC3=0x7f060043;
    public static final int imgKeyC4=0x7f060044;
    public static final int imgKeyC5=0x7f060045;
    public static final int imgKeyC6=0x7f060046;
    public static final int imgKeyD=0x7f060048;
    public static final int imgKeyD1=0x7f06004a;
    public static final int imgKeyD2=0x7f06004b;
    public static final int imgKeyD3=0x7f06004c;
    public static final int imgKeyD4=0x7f06004d;
    public static final int imgKeyD5=0x7f06004e;
    public static final int imgKeyD6=0x7f06004f;
    public static final int imgKeyE=0x7f060051;
    public static final int imgKeyE1=0x7f060052;
    public static final int imgKeyE2=0x7f060053;
    public static final int imgKeyE3=0x7f060054;
    public static final int imgKeyE4=0x7f060055;
    public static final int imgKeyE5=0x7f060056;
    public static final int imgKeyE6=0x7f060057;
    public static final int imgKeyF=0x7f060059;
    public static final int imgKeyF1=0x7f06005a;
    public static final int imgKeyF2=0x7f06005b;
    public static final int imgKeyF3=0x7f06005c;
    public static final int imgKeyF4=0x7f06005d;
    public static final int imgKeyF5=0x7f06005e;
    public static final int imgKeyF6=0x7f06005f;
    public static final int imgKeyL=0x7f060082;
    public static final int imgKeyL1=0x7f060083;
    public static final int imgKeyL2=0x7f060084;
    public static final int imgKeyL3=0x7f060085;
    public static final int imgKeyL4=0x7f060086;
    public static final int imgKeyL5=0x7f060087;
    public static final int imgKeyL6=0x7f060088;
    public static final int imgKeyR=0x7f06008a;
    public static final int imgKeyR1=0x7f06008b;
    public static final int imgKeyR2=0x7f06008c;
    public static final int imgKeyR3=0x7f06008d;
    public static final int imgKeyR4=0x7f06008e;
    public static final int imgKeyR5=0x7f06008f;
    public static final int imgKeyR6=0x7f060090;
    public static final int imgKeyX=0x7f060061;
    public static final int imgKeyX1=0x7f060063;
    public static final int imgKeyX2=0x7f060064;
    public static final int imgKeyX3=0x7f060065;
    public static final int imgKeyX4=0x7f060066;
    public static final int imgKeyX5=0x7f060067;
    public static final int imgKeyX6=0x7f060068;
    public static final int imgKeyY=0x7f060072;
    public static final int imgKeyY1=0x7f060073;
    public static final int imgKeyY2=0x7f060074;
    public static final int imgKeyY3=0x7f060075;
    public static final int imgKeyY4=0x7f060076;
    public static final int imgKeyY5=0x7f060077;
    public static final int imgKeyY6=0x7f060078;
    /**
     * ip_address and port, 0x7f0600de and 0x7f0600df, are view IDs; R$string has constants with
     * the same names and other values, so mixing up the two classes hands a call the wrong kind of
     * ID.
     */
    public static final int ip_address=0x7f0600de;
    public static final int item_check=0x7f0600b7;
    public static final int item_image=0x7f0600b6;
    public static final int item_text=0x7f0600b8;
    public static final int left=0x7f060002;
    public static final int linearA=0x7f060069;
    public static final int linearB=0x7f060079;
    public static final int linearBtns=0x7f060021;
    public static final int linearC=0x7f06003e;
    public static final int linearChecks=0x7f060026;
    public static final int linearD=0x7f060047;
    public static final int linearE=0x7f060050;
    public static final int linearF=0x7f060058;
    public static final int linearL=0x7f060081;
    public static final int linearOther=0x7f060092;
    public static final int linearR=0x7f060089;
    public static final int linearX=0x7f060060;
    public static final int linearY=0x7f060071;
    public static final int lv_list=0x7f06001e;
    public static final int main=0x7f06003c;
    public static final int mainTreeView=0x7f060034;
    public static final int main_list=0x7f0600c0;
    public static final int menuBtn=0x7f0600bd;
    /**
     * menuSaveState, menuLoadState, menuGameShot, menuGameInfo, menuRestartGame and menuCloseGame
     * run 0x7f060036 to 0x7f06003b in that order, not in the alphabetical order listed.
     */
    public static final int menuCloseGame=0x7f06003b;
    public static final int menuGameInfo=0x7f060039;
    public static final int menuGameShot=0x7f060038;
    public static final int menuLoadState=0x7f060037;
    public static final int menuRestartGame=0x7f06003a;
    public static final int menuSaveState=0x7f060036;
    public static final int myStateView=0x7f06002d;
    public static final int new_devices=0x7f060013;
    public static final int paired_devices=0x7f060011;
    public static final int port=0x7f0600df;
    /**
     * radioGroup1 at 0x7f06002e is followed by radioStates, radioIpsTree, radioIpsSnap and
     * cbApplyIPS at 0x7f06002f to 0x7f060032.
     */
    public static final int radioGroup1=0x7f06002e;
    public static final int radioIpsSnap=0x7f060031;
    public static final int radioIpsTree=0x7f060030;
    public static final int radioStates=0x7f06002f;
    public static final int right=0x7f060003;
    public static final int scrollKey=0x7f0600bc;
    public static final int seekBar=0x7f060096;
    public static final int setting=0x7f0600e7;
    public static final int sorting=0x7f0600e6;
    /**
     * tvScreenRatio, spinScreenRatio, tvSeekBar and seekBar hold 0x7f060093 to 0x7f060096, while
     * tvScreenFrameSkip and spinScreenFrameSkip are 0x7f06009c and 0x7f06009d.
     */
    public static final int spinScreenFrameSkip=0x7f06009d;
    public static final int spinScreenRatio=0x7f060094;
    public static final int text=0x7f0600c2;
    public static final int textView2=0x7f0600c5;
    public static final int textView3=0x7f0600c4;
    public static final int textview1=0x7f0600bf;
    public static final int title_new_devices=0x7f060012;
    public static final int title_paired_devices=0x7f060010;
    public static final int top=0x7f060000;
    public static final int topbar=0x7f0600cb;
    public static final int topbar_title=0x7f0600ab;
    public static final int treeview_list_item_frame=0x7f0600ce;
    public static final int treeview_list_item_image=0x7f0600cd;
    public static final int treeview_list_item_image_layout=0x7f0600cc;
    public static final int tvGameText=0x7f06002c;
    public static final int tvGameTitle=0x7f06002a;
    public static final int tvScreenFrameSkip=0x7f06009c;
    public static final int tvScreenRatio=0x7f060093;
    public static final int tvSeekBar=0x7f060095;
    public static final int tvTopbar=0x7f060028;
    public static final int tv_fake=0x7f06001f;
    public static final int tv_more_list=0x7f060020;
    public static final int txtCheatOption=0x7f060022;
    public static final int txtKeyC=0x7f060040;
    public static final int txtKeyD=0x7f060049;
    public static final int txtKeyX=0x7f060062;
    /**
     * The umeng_-prefixed IDs fill 0x7f0600cf to 0x7f0600dd, a run of 15 between
     * treeview_list_item_frame and ip_address.
     */
    public static final int umeng_common_icon_view=0x7f0600cf;
    public static final int umeng_common_notification=0x7f0600d3;
    public static final int umeng_common_notification_controller=0x7f0600d0;
    public static final int umeng_common_progress_bar=0x7f0600d6;
    public static final int umeng_common_progress_text=0x7f0600d5;
    public static final int umeng_common_rich_notification_cancel=0x7f0600d2;
    public static final int umeng_common_rich_notification_continue=0x7f0600d1;
    public static final int umeng_common_title=0x7f0600d4;
    public static final int umeng_update_content=0x7f0600d9;
    public static final int umeng_update_id_cancel=0x7f0600dc;
    public static final int umeng_update_id_check=0x7f0600da;
    public static final int umeng_update_id_close=0x7f0600d8;
    public static final int umeng_update_id_ignore=0x7f0600dd;
    public static final int umeng_update_id_ok=0x7f0600db;
    public static final int umeng_update_wifi_indicator=0x7f0600d7;
    public static final int viewMore=0x7f060091;
    /**
     * webBack, webForward, webRefresh, webExit and webView hold 0x7f0600ad to 0x7f0600b1 in that
     * order.
     */
    public static final int webBack=0x7f0600ad;
    public static final int webExit=0x7f0600b0;
    public static final int webForward=0x7f0600ae;
    public static final int webRefresh=0x7f0600af;
    public static final int webView=0x7f0600b1;
}
