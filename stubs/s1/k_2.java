/*
 * Stand-in for the obfuscated Kotlin last(): N returns a list's last element.
 */
package s1;

import java.util.List;

public final class k_2 {
    private k_2() {
    }

    public static <T> T N(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.last(list);
    }
}
