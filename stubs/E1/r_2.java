/*
 * Stand-in for the obfuscated Kotlin runtime's object reference (a mutable box shared by a
 * lambda and its creator): one field, a.
 */
package E1;

public final class r_2 {
    public Object a;
}
