package app.speech.tts.engine;

/**
 * One text for TtsManager to speak; type tells cue kinds apart (0 plain, 1 tip).
 */
public class SpeakItem {
    public final String text;
    public final int type;

    public SpeakItem(String text) {
        this(text, 0);
    }

    public SpeakItem(String text, int type) {
        this.text = text;
        this.type = type;
    }
}
