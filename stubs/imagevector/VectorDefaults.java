/*
 * Stand-in for the UI toolkit's vector defaults: defaultType is the non-zero fill rule.
 */
package imagevector;

final class VectorDefaults {
    static final int defaultType = 0;

    private VectorDefaults() {
    }
}
