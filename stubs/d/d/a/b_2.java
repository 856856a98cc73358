// Stand-in for an obfuscated SDK singleton (d.d.a.b_2): a() = getInstance, a(mode) = set the
// mode. It keeps the mode; nothing else in the app reads it.
package d.d.a;

public class b_2 {
    private static b_2 instance;
    private a_2 mode;

    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public void a(a_2 mode) {
        this.mode = mode;
    }
}
