/*
 * Int constants under layout-style names, rising strictly from 2130903040 to 2130903060, and, like
 * the other id classes, copied into callers at compile time.
 */
package app.music;

public final class LayoutIds {
  public static final int filter_size_entries = 2130903040;

  public static final int filter_size_entry_values = 2130903041;

  public static final int filter_time_entries = 2130903042;

  public static final int filter_time_entry_values = 2130903043;

  public static final int local_music_dialog = 2130903044;

  /**
   * Skips 2130903045 after local_music_dialog; likewise 2130903050 is skipped before
   * search_music_dialog.
   */
  public static final int online_music_dialog = 2130903046;

  public static final int online_music_dialog_without_download = 2130903047;

  public static final int online_music_list_title = 2130903048;

  public static final int online_music_list_type = 2130903049;

  public static final int search_music_dialog = 2130903051;

  public static final int search_music_dialog_no_download = 2130903052;

  public static final int timer_int = 2130903059;

  public static final int timer_text = 2130903060;
}
