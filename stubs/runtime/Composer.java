/*
 * Stand-in for a renamed Compose Composer type; H.q_2, the stand-in composer, is one.
 */
package runtime;

public interface Composer extends H.m_2 {
}
