package app.config;

/**
 * Switches of the action screen.
 */
public class ActionConfig {
    /**
     * Shows the small next button of timed actions (btn_next_s), the only way to skip ahead on
     * them; on by default.
     */
    public static boolean showSkipButton = true;
}
