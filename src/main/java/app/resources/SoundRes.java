/*
 * Holds integer identifiers for sound resources as public constants. Some are assigned inline and
 * some in a static initializer.
 */
package app.resources;

public final class SoundRes {
    public static final int featured2 = 2131689472;

    public static final int featured4 = 2131689473;

    public static final int td_cheer;

    public static final int td_countdown;

    public static final int td_di = 2131689476;

    public static final int td_di_2 = 2131689477;

    public static final int td_ding;

    public static final int td_po = 2131689479;

    public static final int td_tick;

    public static final int td_whistle;

    static {
        td_cheer = 2131689474;
        td_countdown = 2131689475;
        td_ding = 2131689478;
        td_tick = 2131689480;
        td_whistle = 2131689481;
    }
}
