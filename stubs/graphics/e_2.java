/*
 * Stand-in for the obfuscated Kotlin listOf(element): q returns a one-element read-only list.
 */
package graphics;

import java.util.List;

public final class e_2 {
    private e_2() {
    }

    public static <T> List<T> q(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
