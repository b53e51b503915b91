/*
 * Stand-in for the obfuscated Kotlin two-argument function type (kotlin Function2).
 */
package D1;

import kotlin.jvm.functions.Function2;

public interface e_2 extends Function2<Object, Object, Object>, r1.c_2 {
}
