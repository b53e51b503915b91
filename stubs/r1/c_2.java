/*
 * Stand-in for the obfuscated Kotlin function marker type (kotlin.Function).
 */
package r1;

public interface c_2 extends kotlin.Function<Object> {
}
