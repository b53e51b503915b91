/*
 * Stand-in for the obfuscated kotlin.Unit: the one value a is Unit itself.
 */
package r1;

public final class l_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private l_2() {
    }
}
