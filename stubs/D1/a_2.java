/*
 * Stand-in for the obfuscated Kotlin no-argument function type (kotlin Function0).
 */
package D1;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object>, r1.c_2 {
}
