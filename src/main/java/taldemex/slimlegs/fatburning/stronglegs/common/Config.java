/*
 * Process-wide static settings: an enabled flag that starts true and a debug flag that starts
 * false, both mutable, plus fixed lists of category and level names.
 */
package taldemex.slimlegs.fatburning.stronglegs.common;

public class Config {

    public static boolean enabled = true;

    public final static String categories[] = new String[]{"body", "butt", "abs", "arm", "leg"};

    public final static String levels[] = new String[]{
            "beginner1", "intermediate1", "advanced1",
            "beginner2", "intermediate2", "advanced2"
    };

    public static boolean debug;


}
