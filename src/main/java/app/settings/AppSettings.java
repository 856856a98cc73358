/*
 * Shared app settings kept in one lazily created instance, with defaults for voice, sound,
 * vibration and test-prompt state.
 */
package app.settings;

public class AppSettings {
    public long lastTestTime = 0;
    public boolean hasTested = false;
    public String testVoicePrompt = "Did you hear the test voice?";
    public boolean voiceEnabled = false;
    public boolean soundEnabled = true;
    public boolean vibrateEnabled = true;
    /**
     * Java defaults these counters to 0 until assigned.
     */
    public int sessionCount;
    public int sessionIndex;
    public boolean debugEnabled = false;

    private static AppSettings instance;

    /**
     * Lazy creation has no locking, unlike the ad manager's synchronized getInstance.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }
}
