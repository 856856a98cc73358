/*
 * Three play modes stored as ints 0 to 2; fromValue maps any other int, such as -1 or 3, to LOOP
 * rather than failing.
 */
package app.player.mode;

public enum PlayMode {
    LOOP(0),
    SHUFFLE(1),
    SINGLE(2);

    private int value;

    PlayMode(int value) {
        this.value = value;
    }

    public static PlayMode fromValue(int value) {
        switch (value) {
            case 1:
                return SHUFFLE;
            case 2:
                return SINGLE;
            default:
                return LOOP;
        }
    }

    public int getValue() {
        return value;
    }
}
