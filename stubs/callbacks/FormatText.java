/*
 * Stand-in for a renamed Kotlin one-argument function type: apply is the call; as a Kotlin
 * Function1 (raw, so it fits any (T) -> R parameter), invoke runs apply.
 */
package callbacks;

import kotlin.jvm.functions.Function1;

@SuppressWarnings("rawtypes")
public interface FormatText extends Function1 {
    Object apply(Object input);

    @Override
    default Object invoke(Object input) {
        return apply(input);
    }
}
