/*
 * Stand-in for the obfuscated Kotlin enum-entries helper: l wraps an enum's values as its entries
 * list.
 */
package s1;

public final class v_2 {
    private v_2() {
    }

    public static y1.a_2 l(Enum<?>[] values) {
        return new y1.a_2(values);
    }
}
