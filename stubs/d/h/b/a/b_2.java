// Stand-in for the obfuscated ad SDK's AdError (d.h.b.a.b_2): a message only.
package d.h.b.a;

public class b_2 {
    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
