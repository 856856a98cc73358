/*
 * Holds only named int constants, read by name elsewhere; each is a compile-time constant that
 * javac inlines into referencing classes, so changing a value here reaches them only after they
 * are recompiled. Values climb strictly from 2131755011 to 2131755550 in declaration order, so
 * none repeats, though wide gaps separate the prefix groups.
 */
package app.ads;

/**
 * Final and all-static, so the class serves only as a namespace for these constants.
 */
public final class StringIds {
    /**
     * Lowest value; the eight abc_ entries from here through abc_capital_on take 2131755011 to
     * 2131755018 consecutively.
     */
    public static final int abc_action_bar_home_description = 2131755011;
    public static final int abc_action_bar_up_description = 2131755012;
    public static final int abc_action_menu_overflow_description = 2131755013;
    public static final int abc_action_mode_done = 2131755014;
    public static final int abc_activity_chooser_view_see_all = 2131755015;
    public static final int abc_activitychooserview_choose_application = 2131755016;
    public static final int abc_capital_off = 2131755017;
    public static final int abc_capital_on = 2131755018;
    /**
     * Twelve font-family entries fill 2131755019 through 2131755030 with no gap, continuing
     * directly from abc_capital_on.
     */
    public static final int abc_font_family_body_1_material = 2131755019;
    public static final int abc_font_family_body_2_material = 2131755020;
    public static final int abc_font_family_button_material = 2131755021;
    public static final int abc_font_family_caption_material = 2131755022;
    public static final int abc_font_family_display_1_material = 2131755023;
    public static final int abc_font_family_display_2_material = 2131755024;
    public static final int abc_font_family_display_3_material = 2131755025;
    public static final int abc_font_family_display_4_material = 2131755026;
    public static final int abc_font_family_headline_material = 2131755027;
    public static final int abc_font_family_menu_material = 2131755028;
    public static final int abc_font_family_subhead_material = 2131755029;
    public static final int abc_font_family_title_material = 2131755030;
    /**
     * Jumps from 2131755030 to 2131755041, so the ten values between are not held by any constant
     * here.
     */
    public static final int abc_search_hint = 2131755041;
    public static final int abc_searchview_description_clear = 2131755042;
    public static final int abc_searchview_description_query = 2131755043;
    public static final int abc_searchview_description_search = 2131755044;
    public static final int abc_searchview_description_submit = 2131755045;
    public static final int abc_searchview_description_voice = 2131755046;
    public static final int abc_shareactionprovider_share_with = 2131755047;
    public static final int abc_shareactionprovider_share_with_application = 2131755048;
    /**
     * Ends the abc_ search and share run at 2131755049; the ad_ group resumes at 2131755054.
     */
    public static final int abc_toolbar_collapse_description = 2131755049;
    /**
     * Four ad_ entries take 2131755054 to 2131755057 in a row.
     */
    public static final int ad_consent_dialog_title = 2131755054;
    public static final int ad_consent_tip = 2131755055;
    public static final int ad_continue = 2131755056;
    public static final int ad_privacy_policy = 2131755057;
    /**
     * Stands alone at 2131755074, seventeen above the ad_ group and twenty-five below the common_
     * group.
     */
    public static final int best_of = 2131755074;
    /**
     * Fifteen google_play_services entries run 2131755099 to 2131755113, and the three common_
     * entries after them carry on to 2131755116 without a gap.
     */
    public static final int common_google_play_services_enable_button = 2131755099;
    public static final int common_google_play_services_enable_text = 2131755100;
    public static final int common_google_play_services_enable_title = 2131755101;
    public static final int common_google_play_services_install_button = 2131755102;
    public static final int common_google_play_services_install_text = 2131755103;
    public static final int common_google_play_services_install_title = 2131755104;
    public static final int common_google_play_services_notification_channel_name = 2131755105;
    public static final int common_google_play_services_notification_ticker = 2131755106;
    public static final int common_google_play_services_unknown_issue = 2131755107;
    public static final int common_google_play_services_unsupported_text = 2131755108;
    public static final int common_google_play_services_update_button = 2131755109;
    public static final int common_google_play_services_update_text = 2131755110;
    public static final int common_google_play_services_update_title = 2131755111;
    public static final int common_google_play_services_updating_text = 2131755112;
    public static final int common_google_play_services_wear_update_text = 2131755113;
    public static final int common_open_on_phone = 2131755114;
    public static final int common_signin_button_text = 2131755115;
    public static final int common_signin_button_text_long = 2131755116;
    /**
     * The next entries are far apart: 2131755158, 2131755191, then the roboto group from
     * 2131755325.
     */
    public static final int editors_choice = 2131755158;
    public static final int install = 2131755191;
    /**
     * Four roboto entries take 2131755325 to 2131755328 consecutively.
     */
    public static final int roboto_condensed = 2131755325;
    public static final int roboto_light = 2131755326;
    public static final int roboto_medium = 2131755327;
    public static final int roboto_regular = 2131755328;
    public static final int search_menu_title = 2131755394;
    /**
     * Five self_spread entries occupy 2131755399 to 2131755403 with no gap, five above
     * search_menu_title.
     */
    public static final int self_spread_pc_desc1 = 2131755399;
    public static final int self_spread_pc_name = 2131755400;
    public static final int self_spread_skip = 2131755401;
    public static final int self_spread_try_it_now = 2131755402;
    public static final int self_spread_videod_name = 2131755403;
    public static final int status_bar_notification_info_overflow = 2131755430;
    /**
     * Highest value in the table, 120 above status_bar_notification_info_overflow.
     */
    public static final int user_choice = 2131755550;
}
