/*
 * Build-wide constants: the version and update ids, the function names passed to the game, the
 * integer codes carried in Handler Message.what, and fixed display and channel identifiers.
 */
package com.mellario.fengyun.guaji.common;

public class Constant {

    /**
     * These are compile-time constants, so classes that read them get the value inlined and must
     * be rebuilt when they change.
     */
    public static final int APP_VERSION = 1000;
    
    public static final int APP_UPDATE_ID = 1027;
    
    /**
     * Function names handed to the game through GameActivity.callFuncLua; the game matches on
     * these exact strings.
     */
    public static String CALL_CC_FUNC_LOGIN_SUCCESS = "LOGIN_SUCCESS";
    public static String CALL_CC_FUNC_LOGIN_FAILED = "LOGIN_FAILED";
    public static String CALL_CC_FUNC_PAY_SUCCESS = "PAY_SUCCESS";
    public static String CALL_CC_FUNC_PAY_FAILED = "PAY_FAILED";
    public static String CALL_CC_FUNC_BACK_KEY = "BACK_KEY";
    public static String CALL_CC_FUNC_PAYMENT_RESULT = "PAYMENT";
    public static String CALL_CC_FUNC_VIDEO_RESULT = "VIDEO_FINISH";

    /**
     * Codes go into Message.what, and each value must stay distinct so a handler switching on what
     * can tell them apart; GameProgressDialogUtil posts CC_SHOW_PROGDIALOG and CC_HIDE_PROGDIALOG.
     */
    public static final int CC_SHOW_PROGDIALOG  = 0x01;
    public static final int CC_HIDE_PROGDIALOG  = 0x02;
    public static final int CC_MSG_NOTIFY       = 0x03;
    public static final int CC_MSG_SEND_SMS     = 0x04;
    public static final int CC_MSG_MSGBOX       = 0x05;
    public static final int CC_PLAYER_VIDEO     = 0x06;
    public static final int CC_VIDEO_SKYIP      = 0x07;
    public static final int CC_DELETE_BACKGROUND = 0x08;
    public static final int CC_SDK_USER_LOGIN = 0x09;
    public static final int CC_SDK_PAYMENT = 0x0A;
    public static final int CC_INSTALL_APK = 0x0B;

    /**
     * These display and channel identifiers are fixed per build.
     */
    public static final String APP_NAME         = "天天魔兽";
    public static final String CHANNEL_NAME     = "SKYPAY";
    public static final String SKYPAY_CHANNEL_ID = "daiji_ttms_7zymmw";
    public static final String CHANNEL_CHILD_ID = "ttms_7zymmw";
    public static final int CHANNEL_APPID = 7002878;
    public static final int SKYPAY_SYSTEM_ID    = 300024;

}
