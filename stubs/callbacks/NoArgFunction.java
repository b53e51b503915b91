/*
 * Stand-in for a renamed Kotlin no-argument function type (kotlin Function0, raw, so it fits any
 * () -> T parameter).
 */
package callbacks;

@SuppressWarnings("rawtypes")
public interface NoArgFunction extends kotlin.jvm.functions.Function0 {
}
