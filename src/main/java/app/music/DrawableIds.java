/*
 * Holds int constants under drawable-style names, with values rising strictly in declaration order
 * from 2131230726 to 2131231386, so no two share a value. Nothing here reads or changes them. Each
 * is a static final int with a constant initializer, so Java copies the value into every class
 * that reads it, and a changed value reaches callers only once they are recompiled.
 */
package app.music;

/**
 * Final, with only static members, so code reads the values through the class name and may use any
 * of them as a switch case label.
 */
public final class DrawableIds {
  /**
   * Starts an unbroken abc_ run: each value is one above the previous, up to 2131230809 at
   * abc_vector_test.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

  public static final int abc_action_bar_item_background_material = 2131230727;

  public static final int abc_btn_borderless_material = 2131230728;

  public static final int abc_btn_check_material = 2131230729;

  /**
   * Fifth entry of the run, so its value 2131230730 is the first value 2131230726 plus 4.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

  public static final int abc_btn_colored_material = 2131230732;

  public static final int abc_btn_default_mtrl_shape = 2131230733;

  public static final int abc_btn_radio_material = 2131230734;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

  public static final int abc_cab_background_internal_bg = 2131230739;

  public static final int abc_cab_background_top_material = 2131230740;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

  public static final int abc_control_background_material = 2131230742;

  public static final int abc_dialog_material_background = 2131230743;

  public static final int abc_edit_text_material = 2131230744;

  public static final int abc_ic_ab_back_material = 2131230745;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;

  public static final int abc_ic_clear_material = 2131230747;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

  public static final int abc_ic_go_search_api_material = 2131230749;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

  public static final int abc_ic_menu_overflow_material = 2131230752;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

  public static final int abc_ic_search_api_material = 2131230756;

  /**
   * Three star sizes, then three half-star sizes, take six consecutive values from 2131230757 to
   * 2131230762 in name order.
   */
  public static final int abc_ic_star_black_16dp = 2131230757;

  public static final int abc_ic_star_black_36dp = 2131230758;

  public static final int abc_ic_star_black_48dp = 2131230759;

  public static final int abc_ic_star_half_black_16dp = 2131230760;

  public static final int abc_ic_star_half_black_36dp = 2131230761;

  public static final int abc_ic_star_half_black_48dp = 2131230762;

  public static final int abc_ic_voice_search_api_material = 2131230763;

  public static final int abc_item_background_holo_dark = 2131230764;

  public static final int abc_item_background_holo_light = 2131230765;

  public static final int abc_list_divider_material = 2131230766;

  public static final int abc_list_divider_mtrl_alpha = 2131230767;

  public static final int abc_list_focused_holo = 2131230768;

  public static final int abc_list_longpressed_holo = 2131230769;

  public static final int abc_list_pressed_holo_dark = 2131230770;

  public static final int abc_list_pressed_holo_light = 2131230771;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230772;

  public static final int abc_list_selector_background_transition_holo_light = 2131230773;

  public static final int abc_list_selector_disabled_holo_dark = 2131230774;

  public static final int abc_list_selector_disabled_holo_light = 2131230775;

  public static final int abc_list_selector_holo_dark = 2131230776;

  public static final int abc_list_selector_holo_light = 2131230777;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;

  public static final int abc_popup_background_mtrl_mult = 2131230779;

  public static final int abc_ratingbar_indicator_material = 2131230780;

  public static final int abc_ratingbar_material = 2131230781;

  public static final int abc_ratingbar_small_material = 2131230782;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230787;

  public static final int abc_seekbar_thumb_material = 2131230788;

  public static final int abc_seekbar_tick_mark_material = 2131230789;

  public static final int abc_seekbar_track_material = 2131230790;

  public static final int abc_spinner_mtrl_am_alpha = 2131230791;

  public static final int abc_spinner_textfield_background_material = 2131230792;

  public static final int abc_switch_thumb_material = 2131230793;

  public static final int abc_switch_track_mtrl_alpha = 2131230794;

  public static final int abc_tab_indicator_material = 2131230795;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230796;

  public static final int abc_text_cursor_material = 2131230797;

  /**
   * Left, middle and right handles, each dark then light, fill 2131230798 to 2131230803.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;

  public static final int abc_text_select_handle_left_mtrl_light = 2131230799;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;

  public static final int abc_text_select_handle_right_mtrl_light = 2131230803;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230804;

  public static final int abc_textfield_default_mtrl_alpha = 2131230805;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;

  public static final int abc_textfield_search_material = 2131230808;

  /**
   * Ends the abc_ run; the 84 abc_ entries fill all 84 values from 2131230726 to 2131230809, so no
   * value inside that range is free.
   */
  public static final int abc_vector_test = 2131230809;

  /**
   * Jumps to 2131230907, 98 above abc_vector_test; from here values keep rising, with gaps between
   * groups.
   */
  public static final int default_cover = 2131230907;

  /**
   * The four loading frames take 2131230959 to 2131230962, in the order of their number suffixes.
   */
  public static final int ic_loading1 = 2131230959;

  public static final int ic_loading2 = 2131230960;

  public static final int ic_loading3 = 2131230961;

  public static final int ic_loading4 = 2131230962;

  public static final int ic_music = 2131230988;

  public static final int ic_music_list_icon_more = 2131230989;

  public static final int ic_music_off = 2131230990;

  /**
   * Each plain entry is followed by its _pink entry one higher, e.g. next 2131230993 and next_pink
   * 2131230994; playlist at 2131230999 has no pink partner, so pre comes at 2131231000.
   */
  public static final int ic_play_bar_btn_next = 2131230993;

  public static final int ic_play_bar_btn_next_pink = 2131230994;

  public static final int ic_play_bar_btn_pause = 2131230995;

  public static final int ic_play_bar_btn_pause_pink = 2131230996;

  public static final int ic_play_bar_btn_play = 2131230997;

  public static final int ic_play_bar_btn_play_pink = 2131230998;

  public static final int ic_play_bar_btn_playlist = 2131230999;

  public static final int ic_play_bar_btn_pre = 2131231000;

  public static final int ic_play_bar_btn_pre_pink = 2131231001;

  /**
   * Each button is followed by its _pressed entry one higher, from loop 2131231002/2131231003 to
   * shuffle 2131231014/2131231015.
   */
  public static final int ic_play_btn_loop = 2131231002;

  public static final int ic_play_btn_loop_pressed = 2131231003;

  public static final int ic_play_btn_next = 2131231004;

  public static final int ic_play_btn_next_pressed = 2131231005;

  public static final int ic_play_btn_one = 2131231006;

  public static final int ic_play_btn_one_pressed = 2131231007;

  public static final int ic_play_btn_pause = 2131231008;

  public static final int ic_play_btn_pause_pressed = 2131231009;

  public static final int ic_play_btn_play = 2131231010;

  public static final int ic_play_btn_play_pressed = 2131231011;

  public static final int ic_play_btn_prev = 2131231012;

  public static final int ic_play_btn_prev_pressed = 2131231013;

  public static final int ic_play_btn_shuffle = 2131231014;

  public static final int ic_play_btn_shuffle_pressed = 2131231015;

  /**
   * Base, pressed and selector entries take three consecutive values, e.g. next_dark at
   * 2131231026, 2131231027 and 2131231028; six such triples fill 2131231026 to 2131231043 without
   * gaps.
   */
  public static final int ic_status_bar_next_dark = 2131231026;

  public static final int ic_status_bar_next_dark_pressed = 2131231027;

  public static final int ic_status_bar_next_dark_selector = 2131231028;

  public static final int ic_status_bar_next_light = 2131231029;

  public static final int ic_status_bar_next_light_pressed = 2131231030;

  public static final int ic_status_bar_next_light_selector = 2131231031;

  public static final int ic_status_bar_pause_dark = 2131231032;

  public static final int ic_status_bar_pause_dark_pressed = 2131231033;

  public static final int ic_status_bar_pause_dark_selector = 2131231034;

  public static final int ic_status_bar_pause_light = 2131231035;

  public static final int ic_status_bar_pause_light_pressed = 2131231036;

  public static final int ic_status_bar_pause_light_selector = 2131231037;

  public static final int ic_status_bar_play_dark = 2131231038;

  public static final int ic_status_bar_play_dark_pressed = 2131231039;

  public static final int ic_status_bar_play_dark_selector = 2131231040;

  public static final int ic_status_bar_play_light = 2131231041;

  public static final int ic_status_bar_play_light_pressed = 2131231042;

  public static final int ic_status_bar_play_light_selector = 2131231043;

  /**
   * The icon_ entries are not consecutive: 2131231087, 2131231102, 2131231111 and 2131231113
   * differ by 15, 9 and 2.
   */
  public static final int icon_close_page = 2131231087;

  public static final int icon_no_music = 2131231102;

  public static final int icon_sound_round = 2131231111;

  public static final int icon_video = 2131231113;

  public static final int music_list_more_bg_selector = 2131231160;

  public static final int music_tab_bar_text_color_selector = 2131231161;

  /**
   * Values run from 2131231164 to 2131231170, then skip 2131231171 and resume at
   * notification_icon_background.
   */
  public static final int notification_action_background = 2131231164;

  public static final int notification_bg = 2131231165;

  public static final int notification_bg_low = 2131231166;

  public static final int notification_bg_low_normal = 2131231167;

  public static final int notification_bg_low_pressed = 2131231168;

  public static final int notification_bg_normal = 2131231169;

  public static final int notification_bg_normal_pressed = 2131231170;

  public static final int notification_icon_background = 2131231172;

  public static final int notification_template_icon_bg = 2131231173;

  public static final int notification_template_icon_low_bg = 2131231174;

  public static final int notification_tile_bg = 2131231175;

  public static final int notify_panel_notification_icon_bg = 2131231176;

  /**
   * Together with the play_btn selectors, play_mode_level_list and both play_page entries, these
   * form one unbroken run from 2131231187 to 2131231199.
   */
  public static final int play_bar_btn_play_pause_red_selector = 2131231187;

  public static final int play_bar_btn_play_pause_selector = 2131231188;

  public static final int play_btn_loop_selector = 2131231189;

  public static final int play_btn_next_selector = 2131231190;

  public static final int play_btn_one_selector = 2131231191;

  public static final int play_btn_pause_selector = 2131231192;

  public static final int play_btn_play_pause_selector = 2131231193;

  public static final int play_btn_play_selector = 2131231194;

  public static final int play_btn_prev_selector = 2131231195;

  public static final int play_btn_shuffle_selector = 2131231196;

  public static final int play_mode_level_list = 2131231197;

  public static final int play_page_default_bg = 2131231198;

  public static final int play_page_default_cover = 2131231199;

  /**
   * The two progress_bar entries take 2131231202 and 2131231203, two values past
   * play_page_default_cover.
   */
  public static final int progress_bar_drawable = 2131231202;

  public static final int progress_bar_style = 2131231203;

  /**
   * Tooltip frames hold the two highest values, 182 and 183 above progress_bar_style.
   */
  public static final int tooltip_frame_dark = 2131231385;

  public static final int tooltip_frame_light = 2131231386;
}
