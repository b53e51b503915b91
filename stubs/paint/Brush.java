/*
 * Stand-in for the UI toolkit's Brush: a solid ARGB colour.
 */
package paint;

public class Brush {
    public final int argb;

    public Brush(int argb) {
        this.argb = argb;
    }
}
