/*
 * Stand-in for a renamed Kotlin two-argument function type (kotlin Function2).
 */
package functions;

public interface LocalizedTextWithArgs extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
