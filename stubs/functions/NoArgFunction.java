/*
 * Stand-in for a renamed Kotlin no-argument function type (kotlin Function0).
 */
package functions;

public interface NoArgFunction extends kotlin.jvm.functions.Function0<Object> {
}
