/*
 * Stand-in for the hidden pre-Android-10 android.view.RenderNode that d0.f_2 (the UI toolkit's
 * graphics layer for API 23-28) drives; SDK 35 no longer has it. It keeps the properties set on it
 * and records nothing.
 */
package android.view;

import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;

public final class RenderNode {
    private float scaleX = 1f, scaleY = 1f, translationX, translationY, elevation, rotation, rotationX, rotationY;
    private float cameraDistance, pivotX, pivotY, alpha = 1f;
    private boolean clipToOutline, clipToBounds, overlapping = true;
    private int left, top, right, bottom, layerType;

    private RenderNode() {
    }

    public static RenderNode create(String name, View owningView) {
        return new RenderNode();
    }

    /**
     * Gives back a fresh canvas, and end discards it, so nothing drawn is kept; the real node
     * records the drawing into its display list.
     */
    public DisplayListCanvas start(int width, int height) {
        return new DisplayListCanvas();
    }

    public void end(DisplayListCanvas canvas) {
    }

    /**
     * Always false here, while the real node reports true once it holds a recorded display list.
     */
    public boolean isValid() {
        return false;
    }

    public float getScaleX() { return scaleX; }
    public boolean setScaleX(float v) { scaleX = v; return true; }
    public float getScaleY() { return scaleY; }
    public boolean setScaleY(float v) { scaleY = v; return true; }
    public float getTranslationX() { return translationX; }
    public boolean setTranslationX(float v) { translationX = v; return true; }
    public float getTranslationY() { return translationY; }
    public boolean setTranslationY(float v) { translationY = v; return true; }
    public float getElevation() { return elevation; }
    public boolean setElevation(float v) { elevation = v; return true; }
    public float getRotation() { return rotation; }
    public boolean setRotation(float v) { rotation = v; return true; }
    public float getRotationX() { return rotationX; }
    public boolean setRotationX(float v) { rotationX = v; return true; }
    public float getRotationY() { return rotationY; }
    public boolean setRotationY(float v) { rotationY = v; return true; }
    public float getCameraDistance() { return cameraDistance; }
    public boolean setCameraDistance(float v) { cameraDistance = v; return true; }
    public float getPivotX() { return pivotX; }
    public boolean setPivotX(float v) { pivotX = v; return true; }
    public float getPivotY() { return pivotY; }
    public boolean setPivotY(float v) { pivotY = v; return true; }
    public boolean getClipToOutline() { return clipToOutline; }
    public boolean setClipToOutline(boolean v) { clipToOutline = v; return true; }
    public boolean setClipToBounds(boolean v) { clipToBounds = v; return true; }
    public float getAlpha() { return alpha; }
    public boolean setAlpha(float v) { alpha = v; return true; }
    public boolean hasOverlappingRendering() { return overlapping; }
    public boolean setHasOverlappingRendering(boolean v) { overlapping = v; return true; }
    public boolean setLayerType(int v) { layerType = v; return true; }
    /**
     * The paint and the outline are dropped here; the real node applies them.
     */
    public boolean setLayerPaint(Paint paint) { return true; }
    public boolean setOutline(Outline outline) { return true; }

    public boolean setLeftTopRightBottom(int l, int t, int r, int b) {
        left = l; top = t; right = r; bottom = b;
        return true;
    }

    public boolean offsetLeftAndRight(int dx) { left += dx; right += dx; return true; }
    public boolean offsetTopAndBottom(int dy) { top += dy; bottom += dy; return true; }

    /**
     * Builds only scale, flat rotation and translation around the pivot, leaving out rotationX,
     * rotationY and camera distance, which the real node's matrix includes.
     */
    public void getMatrix(Matrix out) {
        out.reset();
        out.setScale(scaleX, scaleY, pivotX, pivotY);
        out.postRotate(rotation, pivotX, pivotY);
        out.postTranslate(translationX, translationY);
    }
}
