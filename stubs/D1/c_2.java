/*
 * Stand-in for the obfuscated Kotlin one-argument function type: f is the call; as a Kotlin
 * Function1, invoke runs f.
 */
package D1;

import kotlin.jvm.functions.Function1;

public interface c_2 extends Function1<Object, Object>, r1.c_2 {
    Object f(Object p0);

    @Override
    default Object invoke(Object p0) {
        return f(p0);
    }
}
