package app.music;

/**
 * Int constants under view-style names, rising strictly from 2131296267 to 2131297158. That range
 * does not overlap the DrawableIds, LayoutIds or ExtraIds ranges, so a value here never equals one
 * in those classes. Callers keep a copied value until they are recompiled. Names mix camelCase and
 * snake_case and must be used as spelled.
 */
public final class ViewIds {
  /**
   * action_bar through action_mode_close_button are 16 consecutive values, 2131296267 to
   * 2131296282.
   */
  public static final int action_bar = 2131296267;

  public static final int action_bar_activity_content = 2131296268;

  public static final int action_bar_container = 2131296269;

  public static final int action_bar_root = 2131296270;

  public static final int action_bar_spinner = 2131296271;

  public static final int action_bar_subtitle = 2131296272;

  public static final int action_bar_title = 2131296273;

  public static final int action_container = 2131296274;

  public static final int action_context_bar = 2131296275;

  public static final int action_divider = 2131296276;

  public static final int action_image = 2131296277;

  public static final int action_menu_divider = 2131296278;

  public static final int action_menu_presenter = 2131296279;

  public static final int action_mode_bar = 2131296280;

  public static final int action_mode_bar_stub = 2131296281;

  public static final int action_mode_close_button = 2131296282;

  /**
   * Jumps to 2131296289, skipping the six values after action_mode_close_button.
   */
  public static final int action_text = 2131296289;

  public static final int actions = 2131296290;

  public static final int activity_chooser_view_content = 2131296291;

  public static final int add = 2131296321;

  public static final int alertTitle = 2131296328;

  public static final int appbar = 2131296339;

  public static final int async = 2131296340;

  public static final int blocking = 2131296346;

  public static final int bottom = 2131296356;

  public static final int buttonPanel = 2131296407;

  public static final int checkbox = 2131296448;

  public static final int chronometer = 2131296452;

  public static final int content = 2131296462;

  public static final int contentPanel = 2131296463;

  public static final int custom = 2131296472;

  public static final int customPanel = 2131296473;

  public static final int decor_content_parent = 2131296478;

  public static final int default_activity_button = 2131296479;

  public static final int edit_query = 2131296506;

  public static final int end = 2131296509;

  public static final int expand_activities_button = 2131296515;

  public static final int expanded_menu = 2131296516;

  public static final int fl_play_bar = 2131296543;

  public static final int forever = 2131296544;

  public static final int group_divider = 2131296564;

  public static final int home = 2131296574;

  public static final int icon = 2131296576;

  public static final int icon_group = 2131296577;

  public static final int image = 2131296582;

  public static final int info = 2131296588;

  public static final int italic = 2131296594;

  public static final int iv_close = 2131296614;

  public static final int iv_cover = 2131296616;

  public static final int iv_icon = 2131296620;

  public static final int iv_more = 2131296626;

  public static final int iv_next = 2131296627;

  /**
   * iv_play_bar_cover through iv_play_pause are ten consecutive values, 2131296629 to 2131296638,
   * while earlier iv_ entries have gaps.
   */
  public static final int iv_play_bar_cover = 2131296629;

  public static final int iv_play_bar_next = 2131296630;

  public static final int iv_play_bar_play = 2131296631;

  public static final int iv_play_bar_pre = 2131296632;

  public static final int iv_play_controller_mode_loop = 2131296633;

  public static final int iv_play_controller_mode_shuffle = 2131296634;

  public static final int iv_play_controller_next = 2131296635;

  public static final int iv_play_controller_play = 2131296636;

  public static final int iv_play_controller_prev = 2131296637;

  public static final int iv_play_pause = 2131296638;

  public static final int left = 2131296661;

  /**
   * Consecutive values 2131296670 and 2131296671, although the names skip from 1 to 3.
   */
  public static final int line1 = 2131296670;

  public static final int line3 = 2131296671;

  public static final int line_featured_music = 2131296672;

  public static final int line_local_music = 2131296674;

  public static final int listMode = 2131296676;

  public static final int list_item = 2131296678;

  public static final int lv_local_music = 2131296687;

  public static final int lv_play_controller = 2131296688;

  public static final int message = 2131296744;

  public static final int multiply = 2131296752;

  public static final int none = 2131296773;

  public static final int normal = 2131296774;

  /**
   * The three notification_ entries take 2131296775 to 2131296777.
   */
  public static final int notification_background = 2131296775;

  public static final int notification_main_column = 2131296776;

  public static final int notification_main_column_container = 2131296777;

  public static final int parentPanel = 2131296781;

  public static final int pb_play_bar = 2131296783;

  public static final int progress_circular = 2131296792;

  public static final int progress_horizontal = 2131296793;

  public static final int radio = 2131296799;

  public static final int right = 2131296834;

  public static final int right_icon = 2131296836;

  public static final int right_side = 2131296837;

  public static final int screen = 2131296846;

  public static final int scrollIndicatorDown = 2131296848;

  public static final int scrollIndicatorUp = 2131296849;

  public static final int scrollView = 2131296850;

  /**
   * The ten search_ entries fill 2131296852 to 2131296861 in name order.
   */
  public static final int search_badge = 2131296852;

  public static final int search_bar = 2131296853;

  public static final int search_button = 2131296854;

  public static final int search_close_btn = 2131296855;

  public static final int search_edit_frame = 2131296856;

  public static final int search_go_btn = 2131296857;

  public static final int search_mag_icon = 2131296858;

  public static final int search_plate = 2131296859;

  public static final int search_src_text = 2131296860;

  public static final int search_voice_btn = 2131296861;

  public static final int select_dialog_listview = 2131296864;

  public static final int shortcut = 2131296874;

  public static final int spacer = 2131296885;

  public static final int split_action_bar = 2131296887;

  /**
   * src_atop, src_in and src_over take 2131296888 to 2131296890.
   */
  public static final int src_atop = 2131296888;

  public static final int src_in = 2131296889;

  public static final int src_over = 2131296890;

  public static final int start = 2131296893;

  public static final int submenuarrow = 2131296899;

  public static final int submit_area = 2131296900;

  public static final int tabMode = 2131296907;

  /**
   * The three tag_ entries take 2131296913 to 2131296915.
   */
  public static final int tag_transition_group = 2131296913;

  public static final int tag_unhandled_key_event_manager = 2131296914;

  public static final int tag_unhandled_key_listeners = 2131296915;

  /**
   * text, text2 and both textSpacer entries take 2131296932 to 2131296935.
   */
  public static final int text = 2131296932;

  public static final int text2 = 2131296933;

  public static final int textSpacerNoButtons = 2131296934;

  public static final int textSpacerNoTitle = 2131296935;

  public static final int time = 2131296965;

  public static final int title = 2131296970;

  public static final int titleDividerNoCustom = 2131296971;

  public static final int title_template = 2131296974;

  public static final int toolbar = 2131296976;

  public static final int top = 2131296978;

  public static final int topPanel = 2131296979;

  public static final int tv_artist = 2131297003;

  public static final int tv_featured_music = 2131297030;

  public static final int tv_local_music = 2131297053;

  /**
   * Both tv_play_bar entries and tv_play_controller_title take 2131297061 to 2131297063.
   */
  public static final int tv_play_bar_artist = 2131297061;

  public static final int tv_play_bar_title = 2131297062;

  public static final int tv_play_controller_title = 2131297063;

  public static final int tv_subtitle = 2131297080;

  public static final int tv_time = 2131297090;

  public static final int tv_title = 2131297093;

  public static final int uniform = 2131297106;

  public static final int up = 2131297108;

  public static final int v_divider = 2131297112;

  /**
   * The three v_ entries from v_play_bar_playlist take 2131297116 to 2131297118.
   */
  public static final int v_play_bar_playlist = 2131297116;

  public static final int v_playing = 2131297117;

  public static final int v_searching = 2131297118;

  public static final int viewpager = 2131297132;

  /**
   * Highest value in the class, 26 above viewpager.
   */
  public static final int wrap_content = 2131297158;
}
