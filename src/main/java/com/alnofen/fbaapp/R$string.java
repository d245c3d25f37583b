/*
 * Maps each text resource name to the int ID that calls such as getString, getText or setText
 * take. Values span 0x7f080000 (fba4) to 0x7f08011c (UMUpdateCheck). The list is ordered by name,
 * so strings with neighbouring values can sit far apart. Several names also appear in R$id with
 * other values: gameCheat is 0x7f080040 here and 0x7f0600e3 there, so a string ID and a view ID
 * must not be swapped. Callers inline these constants at compile time, and they must match the
 * packaged resource table.
 */
package com.alnofen.fbaapp;

public final class R$string {
    public static final int AlphaLarge=0x7f080079;
    public static final int AlphaSmall=0x7f08007a;
    public static final int AppExit=0x7f0800ff;
    /**
     * BoardCPS1, BoardCPS2, BoardCPS3, BoardNEOGEO, BoardPGM and BoardOthers run 0x7f080017 to
     * 0x7f08001c in that order, and TypeFight, TypeAction, TypeShoot, TypeSports, TypeCasual and
     * TypeOthers continue at 0x7f08001d to 0x7f080022.
     */
    public static final int BoardCPS1=0x7f080017;
    public static final int BoardCPS2=0x7f080018;
    public static final int BoardCPS3=0x7f080019;
    public static final int BoardNEOGEO=0x7f08001a;
    public static final int BoardOthers=0x7f08001c;
    public static final int BoardPGM=0x7f08001b;
    public static final int BtnLarge=0x7f080077;
    public static final int BtnMove=0x7f08007b;
    public static final int BtnSmall=0x7f080078;
    public static final int CancelKey=0x7f0800da;
    /**
     * DlgTitle, DlgYes, DlgNo, DlgMsgDeleteFile and DlgMsgCleanConfig take 0x7f0800f7 to
     * 0x7f0800fb, so the listed order is not the numeric one.
     */
    public static final int DlgMsgCleanConfig=0x7f0800fb;
    public static final int DlgMsgDeleteFile=0x7f0800fa;
    public static final int DlgNo=0x7f0800f9;
    public static final int DlgTitle=0x7f0800f7;
    public static final int DlgYes=0x7f0800f8;
    /**
     * Many option titles sit one below their Desp text, e.g. EnableAudio 0x7f080087 and
     * EnableAudioDesp 0x7f080088. But VPadStyleDesp (0x7f0800a7) is below VpadStyle (0x7f0800a8),
     * and analogDeadzoneTitle, analogExpandzoneTitle and buttonExpandzoneTitle take 0x7f0800b2 to
     * 0x7f0800b4 with their Desp strings at 0x7f0800b5 to 0x7f0800b7, so a partner is not always
     * the title plus one.
     */
    public static final int EnableAudio=0x7f080087;
    public static final int EnableAudioDesp=0x7f080088;
    public static final int EnableKeyTitle=0x7f0800c2;
    public static final int EnableOneControllerDesp=0x7f0800c4;
    public static final int EnableOneControllerTitle=0x7f0800c3;
    public static final int EnableVibrate=0x7f0800a0;
    public static final int EnableVibrateDesp=0x7f0800a1;
    public static final int EnableVpad=0x7f0800a4;
    public static final int Feedback=0x7f0800fe;
    public static final int FullScreen=0x7f08009a;
    public static final int FullScreenDesp=0x7f08009b;
    public static final int HelpTitle=0x7f080089;
    public static final int InfoTitle=0x7f08008a;
    public static final int InputCancel=0x7f08007e;
    public static final int InputClear=0x7f08007c;
    public static final int InputOK=0x7f08007d;
    /**
     * Key0 to Key15 hold 16 consecutive values, 0x7f0800c7 to 0x7f0800d6, in the numeric order of
     * their suffix. The list reads Key1, Key10 to Key15, then Key2 because names sort as text, so
     * Key10 is 0x7f0800d1, not the third value.
     */
    public static final int Key0=0x7f0800c7;
    public static final int Key1=0x7f0800c8;
    public static final int Key10=0x7f0800d1;
    public static final int Key11=0x7f0800d2;
    public static final int Key12=0x7f0800d3;
    public static final int Key13=0x7f0800d4;
    public static final int Key14=0x7f0800d5;
    public static final int Key15=0x7f0800d6;
    public static final int Key2=0x7f0800c9;
    public static final int Key3=0x7f0800ca;
    public static final int Key4=0x7f0800cb;
    public static final int Key5=0x7f0800cc;
    public static final int Key6=0x7f0800cd;
    public static final int Key7=0x7f0800ce;
    public static final int Key8=0x7f0800cf;
    public static final int Key9=0x7f0800d0;
    /**
     * KeyDlgTitle, KeyDlgMsg, RemoveKey, CancelKey and KeyResetConfig follow Key15 in that order,
     * from 0x7f0800d7 to 0x7f0800db.
     */
    public static final int KeyDlgMsg=0x7f0800d8;
    public static final int KeyDlgTitle=0x7f0800d7;
    public static final int KeyFeedback=0x7f0800de;
    public static final int KeyFeedbackDesp=0x7f0800df;
    public static final int KeyMapDesp=0x7f0800c6;
    public static final int KeyMapTitle=0x7f0800c5;
    public static final int KeyResetConfig=0x7f0800db;
    public static final int KeyResetConfigDesp=0x7f0800dc;
    /**
     * The Menu strings run 0x7f080023 to 0x7f08002e in the order MenuSaveState, MenuLoadState,
     * MenuGameSetting, MenuRestartGame, MenuCloseGame, MenuLoadIPS, MenuDebugGame, MenuGameShot,
     * MenuGameDelete, MenuGameRename, MenuRun, MenuDelImage.
     */
    public static final int MenuCloseGame=0x7f080027;
    public static final int MenuDebugGame=0x7f080029;
    public static final int MenuDelImage=0x7f08002e;
    public static final int MenuGameDelete=0x7f08002b;
    public static final int MenuGameRename=0x7f08002c;
    public static final int MenuGameSetting=0x7f080025;
    public static final int MenuGameShot=0x7f08002a;
    public static final int MenuLoadIPS=0x7f080028;
    public static final int MenuLoadState=0x7f080024;
    public static final int MenuRestartGame=0x7f080026;
    public static final int MenuRun=0x7f08002d;
    public static final int MenuSaveState=0x7f080023;
    public static final int MoreGame=0x7f0800fd;
    public static final int MyPage=0x7f0800fc;
    /**
     * OrientMode and OrientModeDesp, 0x7f080091 and 0x7f080092, come right before orientAuto,
     * orientLandscape, orientPortrait, orientLandscapeRev and orientPortraitRev at 0x7f080093 to
     * 0x7f080097; the lowercase names are listed far below because capitals sort first.
     */
    public static final int OrientMode=0x7f080091;
    public static final int OrientModeDesp=0x7f080092;
    public static final int PrefGeneral=0x7f08008b;
    public static final int PrefOthers=0x7f08008e;
    public static final int PrefPhysicalInput=0x7f08008d;
    public static final int PrefVirtualInput=0x7f08008c;
    public static final int RemoveKey=0x7f0800d9;
    public static final int RenderMode=0x7f08009c;
    public static final int RenderModeDesp=0x7f08009d;
    public static final int RenderQaulity=0x7f08009e;
    public static final int RenderQaulityDesp=0x7f08009f;
    /**
     * RomOptTitile at 0x7f08000d through RomDelete at 0x7f080016 form one run, while RomDir and
     * RomDirDesp, 0x7f080085 and 0x7f080086, lie elsewhere in the numbering despite the shared
     * prefix.
     */
    public static final int RomAddFavor=0x7f080014;
    public static final int RomAll=0x7f08000e;
    public static final int RomDelFavor=0x7f080015;
    public static final int RomDelete=0x7f080016;
    public static final int RomDir=0x7f080085;
    public static final int RomDirDesp=0x7f080086;
    public static final int RomGameType=0x7f080012;
    public static final int RomGameXXXX=0x7f080013;
    public static final int RomMyFavor=0x7f080010;
    public static final int RomOptTitile=0x7f08000d;
    public static final int RomSupport=0x7f08000f;
    public static final int RomSystem=0x7f080011;
    public static final int ScreenMode=0x7f080098;
    public static final int ScreenModeDesp=0x7f080099;
    public static final int SettingDesp=0x7f080084;
    public static final int SettingTitle=0x7f080083;
    public static final int ShowFPS=0x7f080061;
    public static final int StickLarge=0x7f080075;
    public static final int StickSmall=0x7f080076;
    public static final int TypeAction=0x7f08001e;
    public static final int TypeCasual=0x7f080021;
    public static final int TypeFight=0x7f08001d;
    public static final int TypeOthers=0x7f080022;
    public static final int TypeShoot=0x7f08001f;
    public static final int TypeSports=0x7f080020;
    /**
     * The UM strings fill 0x7f08010f to 0x7f08011c and the umeng_common_ strings 0x7f080100 to
     * 0x7f08010e, together the top 29 values; the two prefixes are listed apart because uppercase
     * names sort before lowercase ones.
     */
    public static final int UMAppUpdate=0x7f080117;
    public static final int UMBreak_Network=0x7f08010f;
    public static final int UMDialog_InstallAPK=0x7f08011b;
    public static final int UMGprsCondition=0x7f080115;
    public static final int UMIgnore=0x7f080119;
    public static final int UMNewVersion=0x7f080111;
    public static final int UMNotNow=0x7f080118;
    public static final int UMTargetSize=0x7f080114;
    public static final int UMToast_IsUpdating=0x7f08011a;
    public static final int UMUpdateCheck=0x7f08011c;
    public static final int UMUpdateContent=0x7f080112;
    public static final int UMUpdateNow=0x7f080116;
    public static final int UMUpdateSize=0x7f080113;
    public static final int UMUpdateTitle=0x7f080110;
    public static final int VPadAutoLayout=0x7f0800a2;
    public static final int VPadAutoLayoutDesp=0x7f0800a3;
    /**
     * VPadSize 0x7f0800bc, VPadSizeDesp 0x7f0800bd and VPadSize1 to VPadSize4 at 0x7f0800be to
     * 0x7f0800c1 are consecutive; sizeSmall, sizeMid, sizeBig and sizeNone sit just below at
     * 0x7f0800b8 to 0x7f0800bb.
     */
    public static final int VPadSize=0x7f0800bc;
    public static final int VPadSize1=0x7f0800be;
    public static final int VPadSize2=0x7f0800bf;
    public static final int VPadSize3=0x7f0800c0;
    public static final int VPadSize4=0x7f0800c1;
    public static final int VPadSizeDesp=0x7f0800bd;
    public static final int VPadStyleDesp=0x7f0800a7;
    /**
     * VPadTypeAnalog and VPadTypeDigital (0x7f0800a5, a6), then VPadStyleDesp, VpadStyle,
     * VpadAnalog1, VpadAnalog2, VpadDigital1, VpadDigital2, vpadPlayer, vpadPlayerDesp and
     * vpadAnima, run to 0x7f0800af. The VPad, Vpad and vpad prefixes differ only in letter case,
     * and Java names are case-sensitive, so only the exact spelling selects a constant.
     */
    public static final int VPadTypeAnalog=0x7f0800a5;
    public static final int VPadTypeDigital=0x7f0800a6;
    public static final int VpadAnalog1=0x7f0800a9;
    public static final int VpadAnalog2=0x7f0800aa;
    public static final int VpadDigital1=0x7f0800ab;
    public static final int VpadDigital2=0x7f0800ac;
    public static final int vpadAnima=0x7f0800af;
    public static final int vpadPlayer=0x7f0800ad;
    public static final int vpadPlayerDesp=0x7f0800ae;
    public static final int VpadStyle=0x7f0800a8;
    public static final int analogDeadzoneDesp=0x7f0800b5;
    public static final int analogDeadzoneTitle=0x7f0800b2;
    public static final int analogExpandzoneDesp=0x7f0800b6;
    public static final int analogExpandzoneTitle=0x7f0800b3;
    public static final int analogPrettyDesp=0x7f0800b1;
    public static final int analogPrettyTitle=0x7f0800b0;
    public static final int appRec=0x7f08000c;
    public static final int app_name=0x7f080001;
    public static final int applyIPS=0x7f080034;
    public static final int autoMultiThreadDesp=0x7f080090;
    public static final int autoMultiThreadTitle=0x7f08008f;
    public static final int bluetooth_server_listening=0x7f08004f;
    public static final int buttonExpandzoneDesp=0x7f0800b7;
    public static final int buttonExpandzoneTitle=0x7f0800b4;
    public static final int button_scan=0x7f080074;
    public static final int cKeyTitle=0x7f080063;
    public static final int cheatApply=0x7f080081;
    public static final int cheatDefault=0x7f080080;
    public static final int cheatOptionTitle=0x7f080082;
    public static final int cheatTitle=0x7f08007f;
    public static final int client_connecting=0x7f08004e;
    public static final int configClear=0x7f08006b;
    public static final int configToApp=0x7f080069;
    public static final int configToGame=0x7f08006a;
    public static final int connect_failed=0x7f08004a;
    public static final int connection_closed=0x7f080049;
    public static final int dKeyTitle=0x7f080064;
    public static final int delete_fail_msg=0x7f0800f4;
    public static final int delete_success_msg=0x7f0800f3;
    public static final int downloadApp=0x7f08000b;
    public static final int eKeyTitle=0x7f080065;
    public static final int enableAutoFire=0x7f08006c;
    public static final int exit_msg=0x7f0800f2;
    public static final int fKeyTitle=0x7f080066;
    /**
     * fba4 holds 0x7f080000, the lowest string ID, and app_name comes next at 0x7f080001.
     */
    public static final int fba4=0x7f080000;
    public static final int file_not_support=0x7f0800ef;
    /**
     * The game strings run 0x7f080039 to 0x7f080042 as gameScreen, gameCombiKey, gameSoftInput,
     * gameAdvance, gameSysSetting, gameDipSwitch, gameClose, gameCheat, gameInfo, gameNetplay;
     * gameAdvance, gameDipSwitch, gameInfo and gameNetplay have no R$id constant of the same name.
     */
    public static final int gameAdvance=0x7f08003c;
    public static final int gameCheat=0x7f080040;
    public static final int gameClose=0x7f08003f;
    public static final int gameCombiKey=0x7f08003a;
    public static final int gameDipSwitch=0x7f08003e;
    public static final int gameInfo=0x7f080041;
    public static final int gameNetplay=0x7f080042;
    public static final int gameScreen=0x7f080039;
    public static final int gameSoftInput=0x7f08003b;
    public static final int gameSysSetting=0x7f08003d;
    public static final int hideAds=0x7f0800dd;
    /**
     * infoDate, infoFullName, infoComment, infoCompany and infoSystem take 0x7f08002f to
     * 0x7f080033 in that order.
     */
    public static final int infoComment=0x7f080031;
    public static final int infoCompany=0x7f080032;
    public static final int infoDate=0x7f08002f;
    public static final int infoFullName=0x7f080030;
    public static final int infoSystem=0x7f080033;
    public static final int invalid_ip_address=0x7f080052;
    public static final int invalid_port=0x7f080053;
    public static final int ip_address=0x7f080050;
    public static final int ipsDetail=0x7f0800e0;
    public static final int keyDisplayTitle=0x7f080068;
    public static final int keyTurboTitle=0x7f080067;
    /**
     * load_success_msg, load_fail_msg, save_success_msg, save_fail_msg, openfile_fail_msg,
     * no_gameruning_msg, file_not_support, no_info_file, no_cheat_file, exit_msg,
     * delete_success_msg and delete_fail_msg run from 0x7f0800e9 to 0x7f0800f4 in that order.
     */
    public static final int load_fail_msg=0x7f0800ea;
    public static final int load_success_msg=0x7f0800e9;
    public static final int mainAbout=0x7f080005;
    public static final int mainContact=0x7f080006;
    public static final int mainExit=0x7f080007;
    public static final int mainGames=0x7f080003;
    public static final int mainMisc=0x7f080008;
    public static final int mainSetting=0x7f080004;
    public static final int mainSorting=0x7f080002;
    /**
     * netplayTitle at 0x7f080043 heads a run to 0x7f080053: netWifiServer, netWifiClient,
     * netBTServer, netBTClient and netDisconnect, then the connection status texts, then
     * ip_address, port, invalid_ip_address and invalid_port.
     */
    public static final int netBTClient=0x7f080047;
    public static final int netBTServer=0x7f080046;
    public static final int netDisconnect=0x7f080048;
    public static final int netWifiClient=0x7f080045;
    public static final int netWifiServer=0x7f080044;
    public static final int netplayTitle=0x7f080043;
    public static final int no_cheat_file=0x7f0800f1;
    public static final int no_gameruning_msg=0x7f0800ee;
    public static final int no_info_file=0x7f0800f0;
    public static final int nofile_found_msg=0x7f0800e8;
    public static final int none_found=0x7f080071;
    public static final int none_paired=0x7f080070;
    public static final int openfile_fail_msg=0x7f0800ed;
    public static final int orientAuto=0x7f080093;
    public static final int orientLandscape=0x7f080094;
    public static final int orientLandscapeRev=0x7f080096;
    public static final int orientPortrait=0x7f080095;
    public static final int orientPortraitRev=0x7f080097;
    public static final int port=0x7f080051;
    /**
     * prg_title, prg_loadgame and prg_findgame are 0x7f0800e1 to 0x7f0800e3, the reverse of their
     * listed order, and state_name, state_null_name, state_title1, state_title2 and
     * nofile_found_msg follow at 0x7f0800e4 to 0x7f0800e8.
     */
    public static final int prg_findgame=0x7f0800e3;
    public static final int prg_loadgame=0x7f0800e2;
    public static final int prg_title=0x7f0800e1;
    public static final int protocol_incompatible=0x7f08004b;
    public static final int save_fail_msg=0x7f0800ec;
    public static final int save_success_msg=0x7f0800eb;
    public static final int scanning=0x7f08006e;
    public static final int sceenshot_msg=0x7f0800f6;
    /**
     * screenRatioTitle, screenFull, screenOrigin, screenAutoStretch, screenRatio34, screenRatio43
     * and screenFrameSkipTitle run 0x7f080054 to 0x7f08005a in that order.
     */
    public static final int screenAutoStretch=0x7f080057;
    public static final int screenFrameSkipTitle=0x7f08005a;
    public static final int screenFull=0x7f080055;
    public static final int screenOrigin=0x7f080056;
    public static final int screenRatio34=0x7f080058;
    public static final int screenRatio43=0x7f080059;
    public static final int screenRatioTitle=0x7f080054;
    public static final int select_device=0x7f08006f;
    public static final int showMore=0x7f08006d;
    public static final int sizeBig=0x7f0800ba;
    public static final int sizeMid=0x7f0800b9;
    public static final int sizeNone=0x7f0800bb;
    public static final int sizeSmall=0x7f0800b8;
    /**
     * skipAuto, skipZero, skipOne, skipTwo, skipThree and skipFour take 0x7f08005b to 0x7f080060
     * in counting order, though the list sorts them alphabetically; ShowFPS and turboKeySpeed
     * follow at 0x7f080061 and 0x7f080062.
     */
    public static final int skipAuto=0x7f08005b;
    public static final int skipFour=0x7f080060;
    public static final int skipOne=0x7f08005d;
    public static final int skipThree=0x7f08005f;
    public static final int skipTwo=0x7f08005e;
    public static final int skipZero=0x7f08005c;
    public static final int state_name=0x7f0800e4;
    public static final int state_null_name=0x7f0800e5;
    public static final int state_title1=0x7f0800e6;
    public static final int state_title2=0x7f0800e7;
    public static final int switchStateIps=0x7f080035;
    public static final int tabIPS=0x7f080037;
    public static final int tabIPSthumb=0x7f080038;
    public static final int tabStates=0x7f080036;
    /**
     * title_paired_devices at 0x7f080072 is one below title_other_devices; the R$id constant with
     * the same name, title_paired_devices, is 0x7f060010.
     */
    public static final int title_other_devices=0x7f080073;
    public static final int title_paired_devices=0x7f080072;
    public static final int todo=0x7f0800f5;
    public static final int turboKeySpeed=0x7f080062;
    public static final int umeng_common_action_cancel=0x7f080104;
    public static final int umeng_common_action_continue=0x7f080103;
    public static final int umeng_common_action_info_exist=0x7f080100;
    public static final int umeng_common_action_pause=0x7f080102;
    public static final int umeng_common_download_failed=0x7f08010a;
    public static final int umeng_common_download_finish=0x7f08010b;
    public static final int umeng_common_download_notification_prefix=0x7f080105;
    public static final int umeng_common_icon=0x7f08010e;
    public static final int umeng_common_info_interrupt=0x7f080101;
    public static final int umeng_common_network_break_alert=0x7f080109;
    public static final int umeng_common_patch_finish=0x7f08010c;
    public static final int umeng_common_pause_notification_prefix=0x7f080106;
    public static final int umeng_common_silent_download_finish=0x7f08010d;
    public static final int umeng_common_start_download_notification=0x7f080107;
    public static final int umeng_common_start_patch_notification=0x7f080108;
    public static final int upLevelDir=0x7f080009;
    public static final int upgradeFBA=0x7f08000a;
    public static final int wifi_not_available=0x7f08004c;
    public static final int wifi_server_listening=0x7f08004d;
}
