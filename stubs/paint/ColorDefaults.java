/*
 * Stand-in for the UI toolkit's colour defaults: defaultColor is the unspecified colour (no tint).
 */
package paint;

public final class ColorDefaults {
    public static final long defaultColor = 16L;

    private ColorDefaults() {
    }
}
