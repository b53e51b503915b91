/*
 * Stand-in for the UI toolkit's mutable group that ImageVectorBuilder fills before build.
 */
package imagevector;

import java.util.List;

public final class VectorGroupBuilder {
    public String name;
    public float rotation, pivotX, pivotY, scaleX, scaleY, translationX, translationY;
    public List clipPathData;
    public List children;
}
