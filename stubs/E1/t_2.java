/*
 * Stand-in for the obfuscated Kotlin runtime's int reference (a mutable box shared by a lambda
 * and its creator): one field, a.
 */
package E1;

public final class t_2 {
    public int a;
}
