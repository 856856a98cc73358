// Stand-in for an obfuscated SDK's mode enum (d.d.a.a_2); BaseApp selects FULL.
package d.d.a;

public enum a_2 {
    FULL
}
