/*
 * Stand-in for a renamed Compose state type; H.f0, the stand-in state, is one.
 */
package runtime;

public interface StateHolder extends androidx.compose.runtime.MutableState<Object> {
}
