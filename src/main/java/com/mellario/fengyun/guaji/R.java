package com.mellario.fengyun.guaji;

public final class R {

    public static final class anim {
        public static final int sm_bank_info_scale = 2130968576;
        public static final int sm_cycle_7 = 2130968577;
        public static final int sm_image_scale = 2130968578;
        public static final int sm_popup_enter = 2130968579;
        public static final int sm_popup_exit = 2130968580;
        public static final int sm_shake = 2130968581;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int back_button_focus = 2131034129;
        public static final int back_button_normal = 2131034127;
        public static final int back_button_shadow_focus = 2131034130;
        public static final int back_button_shadow_normal = 2131034128;
        public static final int dialog_transparent_background = 2131034113;
        public static final int green = 2131034114;
        public static final int input_edit_content = 2131034118;
        public static final int input_edit_hint = 2131034117;
        public static final int input_hint = 2131034116;
        public static final int input_title = 2131034115;
        public static final int query_list_even_bg = 2131034121;
        public static final int query_list_item_1 = 2131034123;
        public static final int query_list_item_2 = 2131034124;
        public static final int query_list_item_3 = 2131034125;
        public static final int query_list_item_4 = 2131034126;
        public static final int query_list_odd_bg = 2131034122;
        public static final int tab_font = 2131034120;
        public static final int transparent = 2131034131;
        public static final int transparent_background = 2131034112;
        public static final int user_hint = 2131034119;
    }

    public static final class dimen {
        public static final int bottom_tab_font_size = 2131099649;
        public static final int bottom_tab_padding_drawable = 2131099651;
        public static final int bottom_tab_padding_up = 2131099650;
        public static final int button_height = 2131099648;
        public static final int switch_logo_bottom_padding = 2131099652;
    }

    public static final class drawable {
        public static final int icon2 = 2130837504;
        public static final int sm_auth_btn_bg_gray = 2130837505;
        public static final int sm_auth_btn_bg_normal = 2130837506;
        public static final int sm_auth_btn_bg_select = 2130837507;
        public static final int sm_auth_btn_disable = 2130837508;
        public static final int sm_auth_button = 2130837509;
        public static final int sm_cancel_btn = 2130837510;
        public static final int sm_cancel_btn_bg_normal = 2130837511;
        public static final int sm_cancel_btn_bg_select = 2130837512;
        public static final int sm_close_btn = 2130837513;
        public static final int sm_close_btn_normal = 2130837514;
        public static final int sm_close_btn_select = 2130837515;
        public static final int sm_grid_waiting_icon = 2130837516;
        public static final int sm_home_btn_bg = 2130837517;
        public static final int sm_icon = 2130837518;
        public static final int sm_input_amount_normal = 2130837519;
        public static final int sm_input_amount_selected = 2130837520;
        public static final int sm_input_edit = 2130837521;
        public static final int sm_input_edit_normal = 2130837522;
        public static final int sm_input_edit_select = 2130837523;
        public static final int sm_input_spinner = 2130837524;
        public static final int sm_input_spinner_normal = 2130837525;
        public static final int sm_input_spinner_selected = 2130837526;
        public static final int sm_main_menu_auth_btn_bg_normal = 2130837527;
        public static final int sm_main_menu_auth_btn_bg_select = 2130837528;
        public static final int sm_main_menu_auth_button = 2130837529;
        public static final int sm_main_menu_detail = 2130837530;
        public static final int sm_main_menu_grid_split = 2130837531;
        public static final int sm_main_menu_grid_wait = 2130837532;
        public static final int sm_main_menu_grid_wzbj = 2130837533;
        public static final int sm_main_menu_help_btn = 2130837534;
        public static final int sm_main_menu_help_btn_normal = 2130837535;
        public static final int sm_main_menu_help_btn_selected = 2130837536;
        public static final int sm_main_menu_input_top = 2130837537;
        public static final int sm_main_menu_inquiry_button = 2130837538;
        public static final int sm_main_menu_inquiry_normal = 2130837539;
        public static final int sm_main_menu_inquiry_selected = 2130837540;
        public static final int sm_main_menu_split = 2130837541;
        public static final int sm_main_tab_btn_normal = 2130837542;
        public static final int sm_main_tab_btn_selected = 2130837543;
        public static final int sm_normal = 2130837544;
        public static final int sm_passed = 2130837545;
        public static final int sm_pay_bg = 2130837546;
        public static final int sm_pay_comfirm_button = 2130837547;
        public static final int sm_pay_comfirm_normal = 2130837548;
        public static final int sm_pay_comfirm_selected = 2130837549;
        public static final int sm_pop_bg = 2130837550;
        public static final int sm_processing = 2130837551;
        public static final int sm_query_list_gray = 2130837552;
        public static final int sm_selected = 2130837553;
        public static final int sm_sub_ret_bg = 2130837554;
        public static final int sm_submit_failed = 2130837555;
        public static final int sm_submit_success = 2130837556;
    }

    public static final class id {
        public static final int auth_btn = 2131296273;
        public static final int cancel_btn = 2131296275;
        public static final int card_type = 2131296262;
        public static final int comfirm_btn = 2131296286;
        public static final int gameProgTextView = 2131296256;
        public static final int hint_progressBar = 2131296283;
        public static final int image = 2131296259;
        public static final int image_split = 2131296260;
        public static final int main = 2131296257;
        public static final int main_sky_pay_button_ll = 2131296285;
        public static final int main_sky_pay_button_rl = 2131296284;
        public static final int main_sky_pay_inside_ll = 2131296271;
        public static final int main_sky_pay_ll = 2131296269;
        public static final int main_sky_pay_middle_inside_rl = 2131296279;
        public static final int main_sky_pay_middle_rl = 2131296276;
        public static final int main_sky_pay_rl = 2131296270;
        public static final int main_sky_pay_sv = 2131296277;
        public static final int main_sky_pay_sv_ll = 2131296278;
        public static final int main_sky_pay_top_rl = 2131296272;
        public static final int main_sm_sky_pay_fl = 2131296268;
        public static final int main_sm_tab_change_org_passport_ll = 2131296288;
        public static final int main_sm_tab_change_passport = 2131296287;
        public static final int main_sm_tab_change_passport_button_ll = 2131296299;
        public static final int main_sm_tab_change_passport_comfirm_btn = 2131296300;
        public static final int main_sm_tab_change_passport_edt = 2131296293;
        public static final int main_sm_tab_change_passport_hint = 2131296298;
        public static final int main_sm_tab_change_passport_hint_ll = 2131296297;
        public static final int main_sm_tab_change_passport_ll = 2131296291;
        public static final int main_sm_tab_change_passport_org_passport = 2131296290;
        public static final int main_sm_tab_change_passport_org_tv_hint = 2131296289;
        public static final int main_sm_tab_change_passport_password_edt = 2131296296;
        public static final int main_sm_tab_change_passport_password_ll = 2131296294;
        public static final int main_sm_tab_change_passport_password_tv_hint = 2131296295;
        public static final int main_sm_tab_change_passport_tv_hint = 2131296292;
        public static final int main_sm_tab_modify_new_password_edt = 2131296307;
        public static final int main_sm_tab_modify_new_password_ll = 2131296305;
        public static final int main_sm_tab_modify_new_password_tv_hint = 2131296306;
        public static final int main_sm_tab_modify_old_password_edt = 2131296304;
        public static final int main_sm_tab_modify_password = 2131296301;
        public static final int main_sm_tab_modify_password_button_ll = 2131296310;
        public static final int main_sm_tab_modify_password_comfirm_btn = 2131296311;
        public static final int main_sm_tab_modify_password_hint = 2131296309;
        public static final int main_sm_tab_modify_password_hint_ll = 2131296308;
        public static final int main_sm_tab_modify_password_ll = 2131296302;
        public static final int main_sm_tab_modify_tv_hint = 2131296303;
        public static final int more_btn = 2131296267;
        public static final int paid_amount = 2131296263;
        public static final int pay_date = 2131296264;
        public static final int pay_img_ret = 2131296266;
        public static final int pay_progressBar = 2131296280;
        public static final int pay_text_ret = 2131296265;
        public static final int root = 2131296258;
        public static final int title = 2131296261;
        public static final int tv_cp_hint = 2131296281;
        public static final int tv_hint = 2131296282;
        public static final int tv_user_phone = 2131296274;
    }

    public static final class layout {
        public static final int dialog_progress = 2130903040;
        public static final int main_sm = 2130903041;
        public static final int main_sm_gridview_item = 2130903042;
        public static final int main_sm_query_listview_item = 2130903043;
        public static final int main_sm_query_more_button = 2130903044;
        public static final int main_sm_sky_pay = 2130903045;
        public static final int main_sm_tab_change_passport = 2130903046;
        public static final int main_sm_tab_modify_password = 2130903047;
        public static final int sm_input_gridview_item = 2130903048;
        public static final int style = 2130903049;
    }

    public static final class string {
        public static final int APP_INFO_ERROR_HINT = 2131165212;
        public static final int ENTER_CHARGE_CENTER_WAITING_HINT = 2131165213;
        public static final int ERROR_DIALOG_TITLE = 2131165210;
        public static final int GET_DATA_TIMROUT_HINT = 2131165216;
        public static final int GET_DATA_WAITING_HINT = 2131165215;
        public static final int GRID_UNABLE_HINT = 2131165214;
        public static final int HELP_ACTIVITY_TITLE = 2131165225;
        public static final int INPUT_NULL_AMOUNT_HINT = 2131165219;
        public static final int INPUT_NULL_CARD_ERROR_HINT = 2131165220;
        public static final int INPUT_NULL_CONFIRM_INFO_ERROR_HINT = 2131165233;
        public static final int INPUT_NULL_ERROR_HINT = 2131165217;
        public static final int INPUT_WRONG_AREA_LENTH_ERROR_HINT = 2131165231;
        public static final int INPUT_WRONG_BANKCARD_LENTH_ERROR_HINT = 2131165228;
        public static final int INPUT_WRONG_CARD_LENTH_ERROR_HINT = 2131165221;
        public static final int INPUT_WRONG_ID_LENTH_ERROR_HINT = 2131165230;
        public static final int INPUT_WRONG_LENTH_ERROR_HINT = 2131165218;
        public static final int INPUT_WRONG_NAME_LENTH_ERROR_HINT = 2131165229;
        public static final int INPUT_WRONG_PASSWORD_LENTH_ERROR_HINT = 2131165222;
        public static final int INPUT_WRONG_PHONE_LENTH_ERROR_HINT = 2131165232;
        public static final int QUERY_HISTORY_NULL = 2131165226;
        public static final int QUERY_POPUP_TITLE = 2131165211;
        public static final int STRING_HINT_CANCEL = 2131165189;
        public static final int STRING_HINT_CHANNEL_INFO_ERROR = 2131165201;
        public static final int STRING_HINT_CONFIRM = 2131165188;
        public static final int STRING_HINT_EXIT = 2131165190;
        public static final int STRING_HINT_FAILED = 2131165209;
        public static final int STRING_HINT_FIRST_CONFIRM = 2131165203;
        public static final int STRING_HINT_FORCE_DOWNLOAD_ERROR = 2131165202;
        public static final int STRING_HINT_GET_CHANNEL = 2131165198;
        public static final int STRING_HINT_IS_PAYING_ERROR = 2131165197;
        public static final int STRING_HINT_NETWORK_ERROR = 2131165199;
        public static final int STRING_HINT_NO_MEM_ERROR = 2131165196;
        public static final int STRING_HINT_NO_NETWORK_ERROR = 2131165194;
        public static final int STRING_HINT_NO_SIM_ERROR = 2131165195;
        public static final int STRING_HINT_ORDER_INFO_ERROR_CODE = 2131165192;
        public static final int STRING_HINT_ORDER_INFO_LEGAL_ERROR = 2131165193;
        public static final int STRING_HINT_SENDING_SMS = 2131165204;
        public static final int STRING_HINT_SERVER_RET_ERROR = 2131165200;
        public static final int STRING_HINT_SET_MOBILE_DATA_FAILED = 2131165206;
        public static final int STRING_HINT_SIMULATE_PAY_TIP = 2131165207;
        public static final int STRING_HINT_SUCCESS = 2131165208;
        public static final int STRING_HINT_SYN_DATA = 2131165205;
        public static final int STRING_PAY_FAILED = 2131165191;
        public static final int SUBMIT_FAILED = 2131165223;
        public static final int SUBMIT_SUCCESS = 2131165224;
        public static final int TEXT_INFO_NULL_ERROR = 2131165227;
        public static final int app_name = 2131165234;
        public static final int app_name_skypay = 2131165184;
        public static final int day_skypay = 2131165185;
        public static final int month_skypay = 2131165187;
        public static final int week_skypay = 2131165186;
    }

    public static final class style {
        public static final int PopupAnimation = 2131230722;
        public static final int back_button_normal = 2131230724;
        public static final int dialog = 2131230723;
        public static final int main_tab_bottom = 2131230725;
        public static final int main_tab_bottom_port = 2131230726;
        public static final int mytheme = 2131230720;
        public static final int transparent = 2131230721;
    }
}
