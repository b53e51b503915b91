/*
 * Stand-in for a renamed Compose composer type handed to setContent's content; H.q_2 is one.
 */
package runtime;

public interface ComposeScope extends H.m_2 {
}
