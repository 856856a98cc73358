/*
 * Holds a fixed table of named int identifiers that other code refers to by symbol rather than by
 * raw number, with no methods and no mutable state. Most fields get their value in their
 * declaration, which makes them compile-time constants. Thirteen are declared blank and receive
 * their value only in the static initializer at the end, so reading one of those first runs class
 * initialization. With each blank field's value placed at its declaration, the values are all
 * distinct and climb strictly in declaration order, from 0x7f080006 at the top to 0x7f08029e at
 * the bottom.
 */
package app.resources;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default public one, though every member is static and none needs an instance. Every field is
 * public static final int, so callers read them through the class name, and none can be reassigned
 * after class initialization.
 */
public final class DrawableIds {
  /**
   * Each field with a literal initializer is a constant variable. javac copies its value into
   * every class that names it, so a changed value here reaches a caller only once that caller is
   * recompiled, and such fields may serve as switch case labels. This first run climbs by one per
   * field from 0x7f080006 to 0x7f080059. That difference, 0x59 minus 0x06, is 83, which gives 84
   * fields with no gap.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;

  public static final int abc_action_bar_item_background_material = 0x7f080007;

  public static final int abc_btn_borderless_material = 0x7f080008;

  public static final int abc_btn_check_material = 0x7f080009;

  /**
   * The digits at the end of these names are part of the names as they stand. The values simply
   * follow declaration order, 0x7f08000a then 0x7f08000b, whatever the digits in the names say.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;

  public static final int abc_btn_colored_material = 0x7f08000c;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;

  public static final int abc_btn_radio_material = 0x7f08000e;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;

  public static final int abc_cab_background_internal_bg = 0x7f080013;

  public static final int abc_cab_background_top_material = 0x7f080014;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;

  public static final int abc_control_background_material = 0x7f080016;

  public static final int abc_dialog_material_background = 0x7f080017;

  public static final int abc_edit_text_material = 0x7f080018;

  public static final int abc_ic_ab_back_material = 0x7f080019;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;

  public static final int abc_ic_clear_material = 0x7f08001b;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;

  public static final int abc_ic_go_search_api_material = 0x7f08001d;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_menu_overflow_material = 0x7f080020;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;

  public static final int abc_ic_search_api_material = 0x7f080024;

  /**
   * Names that differ only in a trailing size still take consecutive values, 0x7f080025 through
   * 0x7f080027. The number follows declaration order, not the size written in the name.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080025;

  public static final int abc_ic_star_black_36dp = 0x7f080026;

  public static final int abc_ic_star_black_48dp = 0x7f080027;

  public static final int abc_ic_star_half_black_16dp = 0x7f080028;

  public static final int abc_ic_star_half_black_36dp = 0x7f080029;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002a;

  public static final int abc_ic_voice_search_api_material = 0x7f08002b;

  public static final int abc_item_background_holo_dark = 0x7f08002c;

  public static final int abc_item_background_holo_light = 0x7f08002d;

  public static final int abc_list_divider_material = 0x7f08002e;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;

  public static final int abc_list_focused_holo = 0x7f080030;

  public static final int abc_list_longpressed_holo = 0x7f080031;

  public static final int abc_list_pressed_holo_dark = 0x7f080032;

  public static final int abc_list_pressed_holo_light = 0x7f080033;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080037;

  public static final int abc_list_selector_holo_dark = 0x7f080038;

  public static final int abc_list_selector_holo_light = 0x7f080039;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003b;

  public static final int abc_ratingbar_indicator_material = 0x7f08003c;

  public static final int abc_ratingbar_material = 0x7f08003d;

  public static final int abc_ratingbar_small_material = 0x7f08003e;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;

  public static final int abc_seekbar_thumb_material = 0x7f080044;

  public static final int abc_seekbar_tick_mark_material = 0x7f080045;

  public static final int abc_seekbar_track_material = 0x7f080046;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;

  public static final int abc_spinner_textfield_background_material = 0x7f080048;

  public static final int abc_switch_thumb_material = 0x7f080049;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;

  public static final int abc_tab_indicator_material = 0x7f08004b;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;

  public static final int abc_text_cursor_material = 0x7f08004d;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_search_material = 0x7f080058;

  /**
   * Last field of the first gap-free run. The next field does not continue at 0x7f08005a.
   */
  public static final int abc_vector_test = 0x7f080059;

  /**
   * The sequence jumps here. abc_vector_test holds 0x7f080059 and this field holds 0x7f08005d, a
   * difference of 4, so no field in this class holds 0x7f08005a through 0x7f08005c. Gaps like this
   * recur below, which is why a field's value cannot be worked out from its position in the list.
   */
  public static final int ad_bg_full_loading_dialog = 0x7f08005d;

  public static final int ad_browser_progressbar = 0x7f08005e;

  public static final int ad_consent_dialog_background = 0x7f08005f;

  public static final int ad_consent_dialog_background_dark = 0x7f080060;

  public static final int ad_consent_dialog_btn_background = 0x7f080061;

  public static final int ad_consent_dialog_btn_background_dark = 0x7f080062;

  public static final int ad_exit_card_dialog_bg = 0x7f080063;

  public static final int ad_mark = 0x7f080064;

  public static final int ad_native_banner_background = 0x7f080065;

  public static final int ad_native_bunner_btn_background = 0x7f080066;

  public static final int ad_native_card_btn_background = 0x7f080067;

  /**
   * Another gap. ad_native_card_btn_background ends its run at 0x7f080067, and this field resumes
   * at 0x7f08007e, skipping 0x7f080068 through 0x7f08007d.
   */
  public static final int avd_hide_password = 0x7f08007e;

  public static final int avd_show_password = 0x7f08007f;

  public static final int bg_ad_btn_banner = 0x7f080083;

  public static final int bg_ad_btn_common = 0x7f080084;

  /**
   * First of the thirteen blank finals. Its declaration carries no value, and the static block at
   * the end of the class assigns 0x7f080086. Because it is not a constant variable, javac does not
   * copy its value into callers. Each read goes through the field at run time, the field cannot
   * serve as a switch case label, and its first read triggers this class's initialization.
   */
  public static final int bg_btn_add_rest_time;

  public static final int bg_btn_add_rest_time_notouch;

  public static final int bg_btn_add_rest_time_ripple;

  /**
   * These four blank finals take 0x7f080086 through 0x7f080089 once the static block runs. That
   * fills the space between bg_ad_btn_common at 0x7f080084 and bg_exercise_rest at 0x7f08008b,
   * leaving 0x7f080085 and 0x7f08008a held by no field here.
   */
  public static final int bg_btn_add_rest_time_ripple_notouch;

  public static final int bg_exercise_rest = 0x7f08008b;

  public static final int bg_exit_dialog = 0x7f08008c;

  public static final int bg_native_action = 0x7f08008e;

  /**
   * Blank final pair assigned 0x7f080090 and 0x7f080091 in the static block. This keeps the
   * ascending order between bg_native_action at 0x7f08008e and bgdialog_dark_normal at 0x7f080092.
   */
  public static final int bg_video_btn;

  public static final int bg_video_btn_2;

  public static final int bgdialog_dark_normal = 0x7f080092;

  public static final int bgdialog_light_normal = 0x7f080093;

  /**
   * Blank final pair assigned 0x7f080097 and 0x7f080098 in the static block. They sit between
   * bgdialog_light_normal at 0x7f080093 and btn_download_nativead at 0x7f08009d.
   */
  public static final int btn_bg_exit_gray;

  public static final int btn_bg_exit_red;

  public static final int btn_download_nativead = 0x7f08009d;

  public static final int button_dark = 0x7f0800a0;

  public static final int button_light = 0x7f0800a1;

  /**
   * Gap-free run of nineteen fields from 0x7f0800a2 to 0x7f0800b4, since 0xb4 minus 0xa2 is 18,
   * plus one. Consecutive entries leave no spare value between them, so a value placed inside this
   * run would equal a neighbour's.
   */
  public static final int common_full_open_on_phone = 0x7f0800a2;

  public static final int common_google_signin_btn_icon_dark = 0x7f0800a3;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800a4;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800a5;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800a6;

  public static final int common_google_signin_btn_icon_disabled = 0x7f0800a7;

  public static final int common_google_signin_btn_icon_light = 0x7f0800a8;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f0800a9;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f0800aa;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800ab;

  public static final int common_google_signin_btn_text_dark = 0x7f0800ac;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f0800ad;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f0800ae;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800af;

  public static final int common_google_signin_btn_text_disabled = 0x7f0800b0;

  public static final int common_google_signin_btn_text_light = 0x7f0800b1;

  public static final int common_google_signin_btn_text_light_focused = 0x7f0800b2;

  public static final int common_google_signin_btn_text_light_normal = 0x7f0800b3;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800b4;

  /**
   * Jump from 0x7f0800b4 to 0x7f0800bb, skipping six values. Another gap-free run follows, up to
   * design_snackbar_background at 0x7f0800c1.
   */
  public static final int default_cover = 0x7f0800bb;

  public static final int design_bottom_navigation_item_background = 0x7f0800bc;

  public static final int design_fab_background = 0x7f0800bd;

  public static final int design_ic_visibility = 0x7f0800be;

  public static final int design_ic_visibility_off = 0x7f0800bf;

  public static final int design_password_eye = 0x7f0800c0;

  public static final int design_snackbar_background = 0x7f0800c1;

  /**
   * Jump from 0x7f0800c1 to 0x7f0800c6, skipping the four values 0x7f0800c2 through 0x7f0800c5.
   */
  public static final int fadedge_end = 0x7f0800c6;

  public static final int fadedge_top = 0x7f0800c7;

  public static final int funny_ad_close = 0x7f0800c8;

  public static final int googleg_disabled_color_18 = 0x7f0800c9;

  public static final int googleg_standard_color_18 = 0x7f0800ca;

  public static final int ic_action_help = 0x7f0800cd;

  public static final int ic_action_help2 = 0x7f0800ce;

  /**
   * Blank final given 0x7f0800d3 by the static block. That lands between ic_action_help2 at
   * 0x7f0800ce and ic_coach_tip at 0x7f0800e0, making it the only field in that stretch.
   */
  public static final int ic_animation;

  public static final int ic_coach_tip = 0x7f0800e0;

  public static final int ic_cross = 0x7f0800e1;

  public static final int ic_exit_clock = 0x7f0800e4;

  public static final int ic_fab_check = 0x7f0800e5;

  public static final int ic_help = 0x7f0800e8;

  public static final int ic_loading1 = 0x7f0800ef;

  public static final int ic_loading2 = 0x7f0800f0;

  public static final int ic_loading3 = 0x7f0800f1;

  public static final int ic_loading4 = 0x7f0800f2;

  /**
   * Jump from ic_loading4 at 0x7f0800f2 to 0x7f080109. The difference is 0x17, or 23, so 22 values
   * in between are held by no field here.
   */
  public static final int ic_mtrl_chip_checked_black = 0x7f080109;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08010a;

  public static final int ic_mtrl_chip_close_circle = 0x7f08010b;

  public static final int ic_music = 0x7f08010c;

  public static final int ic_music_list_icon_more = 0x7f08010d;

  public static final int ic_music_off = 0x7f08010e;

  /**
   * Run of nine consecutive values, 0x7f080111 through 0x7f080119. Fourteen more follow without a
   * gap, up to 0x7f080127.
   */
  public static final int ic_play_bar_btn_next = 0x7f080111;

  public static final int ic_play_bar_btn_next_pink = 0x7f080112;

  public static final int ic_play_bar_btn_pause = 0x7f080113;

  public static final int ic_play_bar_btn_pause_pink = 0x7f080114;

  public static final int ic_play_bar_btn_play = 0x7f080115;

  public static final int ic_play_bar_btn_play_pink = 0x7f080116;

  public static final int ic_play_bar_btn_playlist = 0x7f080117;

  public static final int ic_play_bar_btn_pre = 0x7f080118;

  public static final int ic_play_bar_btn_pre_pink = 0x7f080119;

  public static final int ic_play_btn_loop = 0x7f08011a;

  public static final int ic_play_btn_loop_pressed = 0x7f08011b;

  public static final int ic_play_btn_next = 0x7f08011c;

  public static final int ic_play_btn_next_pressed = 0x7f08011d;

  public static final int ic_play_btn_one = 0x7f08011e;

  public static final int ic_play_btn_one_pressed = 0x7f08011f;

  public static final int ic_play_btn_pause = 0x7f080120;

  public static final int ic_play_btn_pause_pressed = 0x7f080121;

  public static final int ic_play_btn_play = 0x7f080122;

  public static final int ic_play_btn_play_pressed = 0x7f080123;

  public static final int ic_play_btn_prev = 0x7f080124;

  public static final int ic_play_btn_prev_pressed = 0x7f080125;

  public static final int ic_play_btn_shuffle = 0x7f080126;

  public static final int ic_play_btn_shuffle_pressed = 0x7f080127;

  /**
   * Eighteen consecutive values, 0x7f080132 through 0x7f080143, one per field in declaration
   * order.
   */
  public static final int ic_status_bar_next_dark = 0x7f080132;

  public static final int ic_status_bar_next_dark_pressed = 0x7f080133;

  public static final int ic_status_bar_next_dark_selector = 0x7f080134;

  public static final int ic_status_bar_next_light = 0x7f080135;

  public static final int ic_status_bar_next_light_pressed = 0x7f080136;

  public static final int ic_status_bar_next_light_selector = 0x7f080137;

  public static final int ic_status_bar_pause_dark = 0x7f080138;

  public static final int ic_status_bar_pause_dark_pressed = 0x7f080139;

  public static final int ic_status_bar_pause_dark_selector = 0x7f08013a;

  public static final int ic_status_bar_pause_light = 0x7f08013b;

  public static final int ic_status_bar_pause_light_pressed = 0x7f08013c;

  public static final int ic_status_bar_pause_light_selector = 0x7f08013d;

  public static final int ic_status_bar_play_dark = 0x7f08013e;

  public static final int ic_status_bar_play_dark_pressed = 0x7f08013f;

  public static final int ic_status_bar_play_dark_selector = 0x7f080140;

  public static final int ic_status_bar_play_light = 0x7f080141;

  public static final int ic_status_bar_play_light_pressed = 0x7f080142;

  public static final int ic_status_bar_play_light_selector = 0x7f080143;

  /**
   * Jump from 0x7f080143 to 0x7f080148, skipping four values.
   */
  public static final int ic_tip_0 = 0x7f080148;

  public static final int ic_tip_1 = 0x7f080149;

  public static final int ic_tip_2 = 0x7f08014a;

  /**
   * ic_tip_2 holds 0x7f08014a and this field holds 0x7f08014c, so 0x7f08014b is skipped even
   * though the neighbouring names read as one series.
   */
  public static final int ic_tip_stop = 0x7f08014c;

  /**
   * Jump from 0x7f08014c to 0x7f08016a. The difference is 0x1e, or 30, which leaves 29 values in
   * between held by no field.
   */
  public static final int icon_ad_button = 0x7f08016a;

  public static final int icon_close_page = 0x7f08016f;

  public static final int icon_exit_dialog_right = 0x7f080172;

  public static final int icon_googleplay = 0x7f080176;

  public static final int icon_halfstar = 0x7f080177;

  public static final int icon_level_select = 0x7f08017b;

  public static final int icon_level_selected = 0x7f08017c;

  public static final int icon_no_music = 0x7f08017e;

  public static final int icon_sound_round = 0x7f080187;

  public static final int icon_star = 0x7f080188;

  public static final int icon_video = 0x7f080189;

  public static final int image_coach_tip_bg = 0x7f08018e;

  public static final int item_plan_advanced_bg = 0x7f080194;

  /**
   * Nine consecutive values, from 0x7f080195 to 0x7f08019d.
   */
  public static final int lib_rate_checkbox = 0x7f080195;

  public static final int lib_rate_checkbox_o = 0x7f080196;

  public static final int lib_rate_checkbox_on = 0x7f080197;

  public static final int lib_rate_dialog_bg = 0x7f080198;

  public static final int lib_rate_five_star_arrow = 0x7f080199;

  public static final int lib_rate_five_star_arrow_rtl = 0x7f08019a;

  public static final int lib_rate_star = 0x7f08019b;

  public static final int lib_rate_star_on = 0x7f08019c;

  public static final int lib_rate_tip = 0x7f08019d;

  /**
   * Jump from lib_rate_tip at 0x7f08019d to 0x7f0801b6. The difference is 0x19, or 25, so 24
   * values are skipped.
   */
  public static final int mtrl_snackbar_background = 0x7f0801b6;

  public static final int mtrl_tabs_default_indicator = 0x7f0801b7;

  public static final int music_list_more_bg_selector = 0x7f0801b8;

  public static final int music_tab_bar_text_color_selector = 0x7f0801b9;

  public static final int navigation_empty_icon = 0x7f0801bb;

  public static final int notification_action_background = 0x7f0801bc;

  public static final int notification_bg = 0x7f0801bd;

  public static final int notification_bg_low = 0x7f0801be;

  public static final int notification_bg_low_normal = 0x7f0801bf;

  public static final int notification_bg_low_pressed = 0x7f0801c0;

  public static final int notification_bg_normal = 0x7f0801c1;

  public static final int notification_bg_normal_pressed = 0x7f0801c2;

  public static final int notification_icon_background = 0x7f0801c4;

  public static final int notification_template_icon_bg = 0x7f0801c5;

  public static final int notification_template_icon_low_bg = 0x7f0801c6;

  public static final int notification_tile_bg = 0x7f0801c7;

  public static final int notify_panel_notification_icon_bg = 0x7f0801c8;

  /**
   * Thirteen consecutive values, from 0x7f0801d3 to 0x7f0801df.
   */
  public static final int play_bar_btn_play_pause_red_selector = 0x7f0801d3;

  public static final int play_bar_btn_play_pause_selector = 0x7f0801d4;

  public static final int play_btn_loop_selector = 0x7f0801d5;

  public static final int play_btn_next_selector = 0x7f0801d6;

  public static final int play_btn_one_selector = 0x7f0801d7;

  public static final int play_btn_pause_selector = 0x7f0801d8;

  public static final int play_btn_play_pause_selector = 0x7f0801d9;

  public static final int play_btn_play_selector = 0x7f0801da;

  public static final int play_btn_prev_selector = 0x7f0801db;

  public static final int play_btn_shuffle_selector = 0x7f0801dc;

  public static final int play_mode_level_list = 0x7f0801dd;

  public static final int play_page_default_bg = 0x7f0801de;

  public static final int play_page_default_cover = 0x7f0801df;

  public static final int progress_bar_drawable = 0x7f0801e2;

  public static final int progress_bar_style = 0x7f0801e3;

  /**
   * Names are used as they stand. These twenty-two fields hold consecutive values 0x7f0801e6
   * through 0x7f0801fb, since 0x1fb minus 0x1e6 is 21, plus one. Like the other
   * literal-initialized fields, they are constant variables whose values are copied into referring
   * classes at compile time.
   */
  public static final int drawableSlot4 = 0x7f0801e6;

  public static final int drawableSlot5 = 0x7f0801e7;

  public static final int drawableSlot6 = 0x7f0801e8;

  public static final int drawableSlot7 = 0x7f0801e9;

  public static final int drawableSlot8 = 0x7f0801ea;

  public static final int drawableSlot9 = 0x7f0801eb;

  public static final int drawableSlotA = 0x7f0801ec;

  public static final int drawableSlotB = 0x7f0801ed;

  public static final int drawableSlotC = 0x7f0801ee;

  public static final int drawableSlotD = 0x7f0801ef;

  public static final int drawableSlotE = 0x7f0801f0;

  public static final int drawableSlotF = 0x7f0801f1;

  public static final int drawableSlotG = 0x7f0801f2;

  public static final int drawableSlotH = 0x7f0801f3;

  public static final int drawableSlotI = 0x7f0801f4;

  public static final int drawableSlotJ = 0x7f0801f5;

  public static final int drawableSlotK = 0x7f0801f6;

  public static final int drawableSlotL = 0x7f0801f7;

  public static final int drawableSlotM = 0x7f0801f8;

  public static final int drawableSlotN = 0x7f0801f9;

  public static final int drawableSlotO = 0x7f0801fa;

  public static final int drawableSlotP = 0x7f0801fb;

  /**
   * Jump from drawableSlotP at 0x7f0801fb to 0x7f080207, then eight consecutive values up to
   * 0x7f08020e.
   */
  public static final int rp_bg_unit = 0x7f080207;

  public static final int rp_bg_unit_on = 0x7f080208;

  public static final int rp_bg_unit_selected = 0x7f080209;

  public static final int rp_bg_unit_un_selected = 0x7f08020a;

  public static final int rp_dialog_material_background_light = 0x7f08020b;

  public static final int rp_feel_level_checkbox = 0x7f08020c;

  public static final int rp_feel_level_checked = 0x7f08020d;

  public static final int rp_feel_level_unchecked = 0x7f08020e;

  public static final int rp_ic_arrow_gray = 0x7f080211;

  public static final int rp_ic_congratulations = 0x7f080214;

  public static final int rp_icon_gender_off = 0x7f080218;

  public static final int rp_icon_gender_on = 0x7f080219;

  public static final int rp_icon_google_fit = 0x7f08021a;

  public static final int rp_time_picker_divider = 0x7f08021b;

  public static final int self_spread_card_alone_bg = 0x7f08021f;

  public static final int self_spread_card_alone_videodownloader = 0x7f080220;

  /**
   * Nine consecutive values, 0x7f080221 through 0x7f080229.
   */
  public static final int wellavel_ad_mark = 0x7f080221;

  public static final int wellavel_ads_card_star = 0x7f080222;

  public static final int wellavel_ads_card_thumbs = 0x7f080223;

  public static final int wellavel_ads_card_trophy = 0x7f080224;

  public static final int wellavel_alone_one_bottom_bg = 0x7f080225;

  public static final int wellavel_ic_arrow_white = 0x7f080226;

  public static final int wellavel_round_grat = 0x7f080227;

  public static final int wellavel_splash_alonead_bg = 0x7f080228;

  public static final int wellavel_splash_alonead_videodown_bg = 0x7f080229;

  public static final int td_anim_coach_tip = 0x7f080232;

  public static final int td_arrow_white = 0x7f080233;

  public static final int td_bg_ad_button = 0x7f080234;

  /**
   * td_bg_ad_button holds 0x7f080234 and this field holds 0x7f080236, skipping 0x7f080235. From
   * here the values run without a gap through 0x7f080294, once the three blank finals in this
   * stretch receive their static-block values.
   */
  public static final int td_bg_btn_empty = 0x7f080236;

  public static final int td_bg_item_grid = 0x7f080237;

  public static final int td_bg_native_action = 0x7f080238;

  public static final int td_bg_round_btn_blue = 0x7f080239;

  public static final int td_bg_round_btn_red = 0x7f08023a;

  public static final int td_bg_start_pause = 0x7f08023b;

  public static final int td_btn_back = 0x7f08023c;

  public static final int td_btn_back_w = 0x7f08023d;

  public static final int td_btn_info_back = 0x7f08023e;

  public static final int td_btn_nextdate = 0x7f08023f;

  public static final int td_btn_predate = 0x7f080240;

  public static final int td_day_rip_bg = 0x7f080241;

  /**
   * Blank final pair given 0x7f080242 and 0x7f080243 in the static block, between td_day_rip_bg at
   * 0x7f080241 and td_fab_skip_next at 0x7f080244. The surrounding fields are inlined at compile
   * time, while these two are read at run time.
   */
  public static final int td_fab_pause;

  public static final int td_fab_play;

  public static final int td_fab_skip_next = 0x7f080244;

  public static final int td_fab_sound = 0x7f080245;

  public static final int td_ic_action_discard = 0x7f080246;

  public static final int td_ic_action_new = 0x7f080247;

  public static final int td_ic_add = 0x7f080248;

  public static final int td_ic_back = 0x7f080249;

  public static final int td_ic_check = 0x7f08024a;

  public static final int td_ic_coach_tip_gray = 0x7f08024b;

  public static final int td_ic_cross_black = 0x7f08024c;

  public static final int td_ic_exercise_continue = 0x7f08024d;

  public static final int td_ic_fab_check = 0x7f08024e;

  public static final int td_ic_fab_finish = 0x7f08024f;

  public static final int td_ic_fab_next = 0x7f080250;

  public static final int td_ic_fab_next2 = 0x7f080251;

  public static final int td_ic_fab_pause = 0x7f080252;

  public static final int td_ic_folder_white_24dp = 0x7f080253;

  public static final int td_ic_help = 0x7f080254;

  public static final int td_ic_info = 0x7f080255;

  public static final int td_ic_info_close = 0x7f080256;

  public static final int td_ic_info_outline_white_36dp = 0x7f080257;

  public static final int td_ic_insert_chart_black = 0x7f080258;

  public static final int td_ic_left = 0x7f080259;

  public static final int td_ic_next_exe = 0x7f08025a;

  public static final int td_ic_next_exe_tran = 0x7f08025b;

  public static final int td_ic_next_exercise = 0x7f08025c;

  public static final int td_ic_oval_big_green = 0x7f08025d;

  public static final int td_ic_oval_big_white = 0x7f08025e;

  public static final int td_ic_oval_green = 0x7f08025f;

  public static final int td_ic_oval_snall_green = 0x7f080260;

  public static final int td_ic_pause = 0x7f080261;

  public static final int td_ic_pause_2 = 0x7f080262;

  public static final int td_ic_pause_oval = 0x7f080263;

  public static final int td_ic_play = 0x7f080264;

  public static final int td_ic_pre_exe = 0x7f080265;

  public static final int td_ic_pre_exe_tran = 0x7f080266;

  public static final int td_ic_rate_finger = 0x7f080267;

  public static final int td_ic_rate_off = 0x7f080268;

  public static final int td_ic_rate_on = 0x7f080269;

  public static final int td_ic_red_play = 0x7f08026a;

  public static final int td_ic_right = 0x7f08026b;

  public static final int td_ic_right_arrow = 0x7f08026c;

  public static final int td_ic_save = 0x7f08026d;

  public static final int td_ic_shape = 0x7f08026e;

  public static final int td_ic_share = 0x7f08026f;

  public static final int td_ic_sound = 0x7f080270;

  public static final int td_ic_sound2 = 0x7f080271;

  public static final int td_ic_sound_3 = 0x7f080272;

  public static final int td_ic_sound_gray = 0x7f080273;

  public static final int td_ic_video = 0x7f080274;

  public static final int td_ic_video3 = 0x7f080275;

  public static final int td_ic_video4 = 0x7f080276;

  public static final int td_ic_video_2 = 0x7f080277;

  public static final int td_ic_video_5 = 0x7f080278;

  /**
   * Blank final given 0x7f080279, between td_ic_video_5 at 0x7f080278 and td_ic_voice_guide_gray
   * at 0x7f08027a. A switch over these values could use both neighbours as case labels, but not
   * this field.
   */
  public static final int td_ic_video_white;

  public static final int td_ic_voice_guide_gray = 0x7f08027a;

  public static final int td_ic_voice_off = 0x7f08027b;

  public static final int td_ic_voice_on = 0x7f08027c;

  public static final int td_ic_volume_off = 0x7f08027d;

  public static final int td_ic_volume_on = 0x7f08027e;

  public static final int td_icon_adchoice = 0x7f08027f;

  public static final int td_icon_policy = 0x7f080280;

  public static final int td_mask_category = 0x7f080281;

  public static final int td_no_color = 0x7f080282;

  public static final int td_oval_bg = 0x7f080283;

  public static final int td_pic_exercise_complete = 0x7f080284;

  public static final int td_pic_exercise_complete2 = 0x7f080285;

  public static final int td_progressbar = 0x7f080286;

  public static final int td_progressbar_orange = 0x7f080287;

  public static final int td_progressbarpage = 0x7f080288;

  public static final int td_progresspage = 0x7f080289;

  public static final int td_rate_hand_1 = 0x7f08028a;

  public static final int td_rate_hand_2 = 0x7f08028b;

  public static final int td_ready_play = 0x7f08028c;

  public static final int td_ready_scrollbg = 0x7f08028d;

  public static final int td_rect_orange = 0x7f08028e;

  public static final int td_rect_purple = 0x7f08028f;

  public static final int td_setting_selector = 0x7f080290;

  public static final int td_shadow_bottom = 0x7f080291;

  public static final int td_shadow_top = 0x7f080292;

  public static final int td_shape_oval_gray = 0x7f080293;

  public static final int td_sign_ad_green = 0x7f080294;

  /**
   * Blank final given 0x7f080295, directly after td_sign_ad_green at 0x7f080294. The next field,
   * tooltip_frame_dark, jumps to 0x7f080299.
   */
  public static final int td_time_picker_divider;

  public static final int tooltip_frame_dark = 0x7f080299;

  public static final int tooltip_frame_light = 0x7f08029a;

  public static final int ttslib_dialog_material_background_light = 0x7f08029b;

  /**
   * ttslib_dialog_material_background_light holds 0x7f08029b and this field holds 0x7f08029d,
   * skipping 0x7f08029c.
   */
  public static final int vector_ic_btn_refresh = 0x7f08029d;

  /**
   * Last and largest value in the class, 0x7f08029e.
   */
  public static final int white_round_rectangle = 0x7f08029e;

  static {
    // Runs once, when the class is initialized, for example on the first read of a blank final.
    // Reads of the literal-initialized fields are resolved at compile time and do not trigger it.
    // Each of the thirteen blank finals must be assigned exactly once here, and javac rejects the
    // class if an assignment is missing or repeated. The assignments follow their fields'
    // declaration order.
    bg_btn_add_rest_time = 0x7f080086;
    bg_btn_add_rest_time_notouch = 0x7f080087;
    bg_btn_add_rest_time_ripple = 0x7f080088;
    bg_btn_add_rest_time_ripple_notouch = 0x7f080089;
    // Each assignment targets a different field, and none reads another field. Reordering these
    // lines therefore changes no value.
    bg_video_btn = 0x7f080090;
    bg_video_btn_2 = 0x7f080091;
    btn_bg_exit_gray = 0x7f080097;
    btn_bg_exit_red = 0x7f080098;
    // The only blank final assigned between the btn_bg_exit pair and the td_ entries, matching its
    // declaration between ic_action_help2 and ic_coach_tip.
    ic_animation = 0x7f0800d3;
    td_fab_pause = 0x7f080242;
    td_fab_play = 0x7f080243;
    td_ic_video_white = 0x7f080279;
    // Last assignment in the block. Once it completes, every final field in the class holds its
    // value.
    td_time_picker_divider = 0x7f080295;
  }
}
