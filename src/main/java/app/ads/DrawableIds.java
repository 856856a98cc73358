/*
 * Holds a flat table of named int constants and nothing else: no method, state or logic runs, so
 * the only use is to read a constant by name. Each is a compile-time constant, so javac copies the
 * value into every class that references it, and editing a value here has no effect on those
 * classes until they are recompiled as well. Values rise strictly in declaration order, from
 * 2131230726 to 2131231386, so no two names share one, but the sequence has gaps. Entries sit in
 * groups by name prefix, ordered by value rather than alphabetically.
 */
package app.ads;

/**
 * Declared final, so no subclass can extend the table; with no constructor written, Java still
 * supplies a public no-argument one, yet an instance carries nothing since every member is static.
 */
public final class DrawableIds {
    /**
     * Lowest value in the table; each entry below is larger than the one before it, so an entry
     * whose value falls out of sequence stands out when editing.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    /**
     * Values in each numbered pair are adjacent: 2131230730 and 2131230731 here, 2131230735 and
     * 2131230736 for the radio pair, and 2131230737 and 2131230738 for the switch pair.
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
     * Six consecutive values, 2131230757 to 2131230762, cover the star entries: the three full
     * sizes first in 16, 36, 48 order, then the three half sizes in the same order.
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
    /**
     * Value jumps from 2131230765 to 2131230767: no constant here holds 2131230766, so adding one
     * to a value does not always land on another entry of this table.
     */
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
     * Closes the abc_ run at 2131230809; the next entry starts at 2131230814, leaving the four
     * values between them unused by this table.
     */
    public static final int abc_vector_test = 2131230809;
    /**
     * The ad_ entries are spaced unevenly, at 2131230814, 2131230817, 2131230820, 2131230821 and
     * 2131230823, so they cannot be walked by a fixed step.
     */
    public static final int ad_browser_progressbar = 2131230814;
    public static final int ad_consent_dialog_btn_background = 2131230817;
    public static final int ad_mark = 2131230820;
    public static final int ad_native_banner_background = 2131230821;
    public static final int ad_native_card_btn_background = 2131230823;
    /**
     * Nineteen consecutive values, 2131230882 through 2131230900, with no gap; each icon and text
     * variant takes the next number in listed order.
     */
    public static final int common_full_open_on_phone = 2131230882;
    public static final int common_google_signin_btn_icon_dark = 2131230883;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230884;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230885;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230886;
    public static final int common_google_signin_btn_icon_disabled = 2131230887;
    public static final int common_google_signin_btn_icon_light = 2131230888;
    public static final int common_google_signin_btn_icon_light_focused = 2131230889;
    public static final int common_google_signin_btn_icon_light_normal = 2131230890;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230891;
    public static final int common_google_signin_btn_text_dark = 2131230892;
    public static final int common_google_signin_btn_text_dark_focused = 2131230893;
    public static final int common_google_signin_btn_text_dark_normal = 2131230894;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230895;
    public static final int common_google_signin_btn_text_disabled = 2131230896;
    public static final int common_google_signin_btn_text_light = 2131230897;
    public static final int common_google_signin_btn_text_light_focused = 2131230898;
    public static final int common_google_signin_btn_text_light_normal = 2131230899;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230900;
    /**
     * The googleg pair sits at 2131230921 and 2131230922, 21 above the last common_ entry.
     */
    public static final int googleg_disabled_color_18 = 2131230921;
    public static final int googleg_standard_color_18 = 2131230922;
    /**
     * Seven notification_ entries take 2131231164 through 2131231170 in a row.
     */
    public static final int notification_action_background = 2131231164;
    public static final int notification_bg = 2131231165;
    public static final int notification_bg_low = 2131231166;
    public static final int notification_bg_low_normal = 2131231167;
    public static final int notification_bg_low_pressed = 2131231168;
    public static final int notification_bg_normal = 2131231169;
    public static final int notification_bg_normal_pressed = 2131231170;
    /**
     * Value skips 2131231171 on the way from 2131231170; this entry and the next four then run
     * 2131231172 to 2131231176 without a gap.
     */
    public static final int notification_icon_background = 2131231172;
    public static final int notification_template_icon_bg = 2131231173;
    public static final int notification_template_icon_low_bg = 2131231174;
    public static final int notification_tile_bg = 2131231175;
    public static final int notify_panel_notification_icon_bg = 2131231176;
    /**
     * The self_spread and wellavel entries are two spellings kept as they stand, since callers
     * refer to them by these exact names.
     */
    public static final int self_spread_card_alone_bg = 2131231263;
    /**
     * Follows its bg partner at the very next value, 2131231264.
     */
    public static final int self_spread_card_alone_videodownloader = 2131231264;
    /**
     * Nine wellavel_ entries run 2131231265 to 2131231273 with no gap, continuing straight on from
     * the two self_spread values above.
     */
    public static final int wellavel_ad_mark = 2131231265;
    public static final int wellavel_ads_card_star = 2131231266;
    public static final int wellavel_ads_card_thumbs = 2131231267;
    public static final int wellavel_ads_card_trophy = 2131231268;
    public static final int wellavel_alone_one_bottom_bg = 2131231269;
    public static final int wellavel_ic_arrow_white = 2131231270;
    public static final int wellavel_round_grat = 2131231271;
    public static final int wellavel_splash_alonead_bg = 2131231272;
    public static final int wellavel_splash_alonead_videodown_bg = 2131231273;
    /**
     * Highest values in the table, 2131231385 and 2131231386; listing them last keeps values
     * rising even though tooltip sorts before wellavel alphabetically.
     */
    public static final int tooltip_frame_dark = 2131231385;
    public static final int tooltip_frame_light = 2131231386;
}
