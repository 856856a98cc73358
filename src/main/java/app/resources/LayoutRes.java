/*
 * Holds integer resource identifiers for layouts and arrays as public constants. Most are assigned
 * inline, but five are assigned in a static initializer and so follow different compile-time
 * rules.
 */
package app.resources;

public final class LayoutRes {
    public static final int filter_size_entries = 2130903040;

    public static final int filter_size_entry_values = 2130903041;

    public static final int filter_time_entries = 2130903042;

    public static final int filter_time_entry_values = 2130903043;

    public static final int local_music_dialog = 2130903044;

    public static final int online_music_dialog = 2130903046;

    public static final int online_music_dialog_without_download = 2130903047;

    public static final int online_music_list_title = 2130903048;

    public static final int online_music_list_type = 2130903049;

    public static final int search_music_dialog = 2130903051;

    public static final int search_music_dialog_no_download = 2130903052;

    /**
     * Without an initializer here, this field is not a compile-time constant. Other classes read
     * it when they run instead of having the value copied into their code, and it cannot be used
     * as a switch case label.
     */
    public static final int td_category_name;

    public static final int td_level_name;

    public static final int td_rest_sound = 2130903055;

    public static final int td_share_content;

    public static final int td_short_level_name;

    public static final int td_short_level_name_plan;

    public static final int timer_int = 2130903059;

    public static final int timer_text = 2130903060;

    static {
        td_category_name = 2130903053;
        td_level_name = 2130903054;
        td_share_content = 2130903056;
        td_short_level_name = 2130903057;
        td_short_level_name_plan = 2130903058;
    }
}
