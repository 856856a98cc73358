/*
 * Holds int resource identifiers for text strings, one public constant per string, which other
 * code passes to Context.getString to fetch the text; PlayControllerView reads the three mode_
 * entries this way when the play mode changes. The class has only static constants, so nothing is
 * created or changed at run time.
 */
package app.music;

/**
 * Final, so it cannot be subclassed; every member is a compile-time constant, so the Java compiler
 * inlines the values into callers, and callers must be rebuilt if an identifier changes.
 */
public final class StringIds {
   /**
    * The abc_ group uses consecutive values from here through abc_toolbar_collapse_description;
    * the jump to app_name shows the identifiers are not contiguous across the table, so no code
    * should compute one identifier from another.
    */
   public static final int abc_action_bar_home_description = 2131755011;
   public static final int abc_action_bar_up_description = 2131755012;
   public static final int abc_action_menu_overflow_description = 2131755013;
   public static final int abc_action_mode_done = 2131755014;
   public static final int abc_activity_chooser_view_see_all = 2131755015;
   public static final int abc_activitychooserview_choose_application = 2131755016;
   public static final int abc_capital_off = 2131755017;
   public static final int abc_capital_on = 2131755018;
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
   public static final int abc_menu_alt_shortcut_label = 2131755031;
   public static final int abc_menu_ctrl_shortcut_label = 2131755032;
   public static final int abc_menu_delete_shortcut_label = 2131755033;
   public static final int abc_menu_enter_shortcut_label = 2131755034;
   public static final int abc_menu_function_shortcut_label = 2131755035;
   public static final int abc_menu_meta_shortcut_label = 2131755036;
   public static final int abc_menu_shift_shortcut_label = 2131755037;
   public static final int abc_menu_space_shortcut_label = 2131755038;
   public static final int abc_menu_sym_shortcut_label = 2131755039;
   public static final int abc_prepend_shortcut_label = 2131755040;
   public static final int abc_search_hint = 2131755041;
   public static final int abc_searchview_description_clear = 2131755042;
   public static final int abc_searchview_description_query = 2131755043;
   public static final int abc_searchview_description_search = 2131755044;
   public static final int abc_searchview_description_submit = 2131755045;
   public static final int abc_searchview_description_voice = 2131755046;
   public static final int abc_shareactionprovider_share_with = 2131755047;
   public static final int abc_shareactionprovider_share_with_application = 2131755048;
   public static final int abc_toolbar_collapse_description = 2131755049;
   /**
    * From app_name down, values still rise with name order but skip ranges; for example, cancel to
    * delete jumps from 2131755090 to 2131755143, so a constant's place in this list says nothing
    * about its neighbours' values.
    */
   public static final int app_name = 2131755067;
   public static final int cancel = 2131755090;
   public static final int delete = 2131755143;
   public static final int delete_music = 2131755144;
   public static final int featured_music = 2131755166;
   public static final int grant_permission_setting = 2131755183;
   public static final int load_fail = 2131755236;
   public static final int loading = 2131755237;
   public static final int local_music = 2131755238;
   /**
    * switchPlayMode shows mode_loop, mode_one and mode_shuffle as toasts after moving to LOOP,
    * SINGLE and SHUFFLE respectively; note that mode_one goes with SINGLE.
    */
   public static final int mode_loop = 2131755246;
   public static final int mode_one = 2131755247;
   public static final int mode_shuffle = 2131755248;
   public static final int my_music = 2131755255;
   public static final int no_permission_setting = 2131755262;
   public static final int no_permission_storage = 2131755263;
   public static final int on_load_more = 2131755272;
   public static final int online_music = 2131755273;
   public static final int roboto_condensed = 2131755325;
   public static final int roboto_light = 2131755326;
   public static final int roboto_medium = 2131755327;
   public static final int roboto_regular = 2131755328;
   public static final int save = 2131755388;
   public static final int scanning = 2131755391;
   public static final int search = 2131755393;
   public static final int search_menu_title = 2131755394;
   public static final int setting_ringtone_success = 2131755415;
   public static final int share = 2131755418;
   public static final int status_bar_notification_info_overflow = 2131755430;
   public static final int sure = 2131755432;
   /**
    * unknown holds the largest value here; treat all of these as opaque keys for getString, not as
    * numbers to compare or combine.
    */
   public static final int unknown = 2131755548;
}
