/*
 * Stand-in for the obfuscated Kotlin listOf(vararg): z returns a read-only list of the elements.
 */
package s1;

import java.util.List;

public final class l_2 {
    private l_2() {
    }

    public static <T> List<T> z(T[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
