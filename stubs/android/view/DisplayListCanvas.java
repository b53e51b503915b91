/*
 * Stand-in for the hidden pre-Android-10 android.view.DisplayListCanvas: the canvas a RenderNode
 * records into.
 */
package android.view;

import android.graphics.Canvas;

public class DisplayListCanvas extends Canvas {
    public void drawRenderNode(RenderNode renderNode) {
    }
}
