/*
 * Stand-in for a renamed Kotlin one-argument function type: f is the call; as a Kotlin
 * Function1, invoke runs f.
 */
package functions;

import kotlin.jvm.functions.Function1;

public interface FormatText extends Function1<Object, Object> {
    Object f(Object value);

    @Override
    default Object invoke(Object value) {
        return f(value);
    }
}
