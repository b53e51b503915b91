/*
 * Stand-in for the obfuscated kotlin.Unit: a is the one value.
 */
package r1;

public final class l_2 {
    public static final l_2 a = new l_2();

    private l_2() {
    }
}
