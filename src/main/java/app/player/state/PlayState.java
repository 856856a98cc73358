/*
 * Static playback flags; playing can only be read, through isPlaying.
 */
package app.player.state;

public class PlayState {
    public static boolean enabled = false;
    private static boolean playing = false;

    public static boolean isPlaying() {
        return playing;
    }
}
