// Stand-in for the obfuscated ad SDK's AdDisplay (d.h.b.a.c.c_2); a_2 = OnShowListener, whose
// a(boolean) reports whether an ad was shown.
package d.h.b.a.c;

public class c_2 {
    public interface a_2 {
        void a(boolean shown);
    }
}
