/*
 * Stand-in for the obfuscated Kotlin ranges helper that TimeFormatter calls: p is
 * coerceAtLeast(0) for a long.
 */
package a;

public final class a_2 {
    private a_2() {
    }

    public static long p(long value) {
        return Math.max(value, 0L);
    }
}
