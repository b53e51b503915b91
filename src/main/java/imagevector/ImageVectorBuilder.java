/*
 * Assembles a vector image from paths. The constructor fixes the size, a 24 by 24 viewport and the
 * tint settings, and seeds a stack of open groups with an empty root group. addPath appends a
 * VectorPath to whichever group is on top of that stack. build folds each group above the root
 * into its parent as a VectorGroup, wraps the root itself, and returns an ImageVector. The built
 * flag makes the builder single use: addPath and build both check it first.
 */
package imagevector;

import graphics.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import paint.Brush;
import paint.ColorDefaults;

/**
 * ImageVector 构建器(单次使用)。通过 {@link #addPath} 增量追加路径,
 * 末尾 {@link #build} 一次性产出不可变的 {@link ImageVector}。
 */
public final class ImageVectorBuilder {

    public final String name;
    public final float defaultWidth;
    public final float defaultHeight;
    /**
     * The viewport is fixed at 24 by 24 in the constructor, independent of defaultWidth and
     * defaultHeight.
     */
    public final float viewportWidth;
    public final float viewportHeight;
    public final long tintColor;
    public final int tintBlendMode;
    public final boolean autoMirror;

    /** 当前打开的分组栈,栈底为根分组。 */
    public final ArrayList groupStack;

    /**
     * The same object sits at index 0 of groupStack, so paths added while no other group is open
     * land in its children, and build reads it once the stack has shrunk back to it.
     */
    public final VectorGroupBuilder rootGroup;

    /** build 之后为 true,此后再调用 addPath / build 会失败。 */
    public boolean built;

    public ImageVectorBuilder(String name, float defaultWidth, float defaultHeight, int flags) {
        this.name = name;
        this.defaultWidth = defaultWidth;
        this.defaultHeight = defaultHeight;
        this.viewportWidth = 24.0f;
        this.viewportHeight = 24.0f;
        this.tintColor = ColorDefaults.defaultColor;
        this.tintBlendMode = 5;
        this.autoMirror = false;

        this.groupStack = new ArrayList();

        VectorGroupBuilder root = new VectorGroupBuilder();
        root.name = "";
        root.rotation = 0.0f;
        root.pivotX = 0.0f;
        root.pivotY = 0.0f;
        root.scaleX = 1.0f;
        root.scaleY = 1.0f;
        root.translationX = 0.0f;
        root.translationY = 0.0f;
        // A fresh mutable list per builder, because addPath and build add to the root's children;
        // the clip list is the shared empty instance and nothing here adds to it.
        root.clipPathData = EmptyList.INSTANCE;
        root.children = new ArrayList();
        this.rootGroup = root;

        // The root goes at the bottom of the stack; build stops folding at size 1, so the root is
        // never popped and addPath always finds a top group.
        this.groupStack.add(this.rootGroup);
    }

    /**
     * 向当前(栈顶)分组追加一条路径。
     */
    public static void addPath(ImageVectorBuilder builder, ArrayList pathData, Brush fill, float strokeLineWidth, int strokeLineJoin, float strokeLineMiter) {
        if (builder.built) {
            Logger.fail("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
            throw null;
        }

        ArrayList groupStack = builder.groupStack;
        // The top of the stack is the last element; the root at index 0 keeps this from indexing
        // an empty list.
        VectorGroupBuilder top = (VectorGroupBuilder) groupStack.get(groupStack.size() - 1);

        // Each path gets fixed defaults: empty name, fill type 0, full fill and stroke alpha, a
        // null stroke brush, cap 0, and a trim running from 0 to 1 with no offset. Only the path
        // data, fill brush and stroke width, join and miter come from the caller.
        top.children.add(new VectorPath("", pathData, 0,
                fill,
                1.0f, null, 1.0f,
                strokeLineWidth, 0, strokeLineJoin, strokeLineMiter,
                0.0f, 1.0f, 0.0f));
    }

    /**
     * 收尾:把仍打开的分组逐级并入父分组,产出 ImageVector;之后构建器不可再用。
     */
    public final ImageVector build() {
        if (this.built) {
            Logger.fail("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
            throw null;
        }

        // Pops from the top down, so each nested group is wrapped only after its own children have
        // been folded into it; for example, stack [root, A, B] first adds B to A's children, then
        // adds A to root's, leaving size 1 and ending the loop.
        while (true) {
            ArrayList groupStack = this.groupStack;
            if (groupStack.size() <= 1) {
                break;
            }

            if (this.built) {
                Logger.fail("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
                throw null;
            }

            VectorGroupBuilder targetGrp = (VectorGroupBuilder) groupStack.remove(groupStack.size() - 1);
            // After the removal, the new top is the popped group's parent.
            List parentChildren = ((VectorGroupBuilder) groupStack.get(groupStack.size() - 1)).children;

            parentChildren.add(new VectorGroup(targetGrp.name, targetGrp.rotation, targetGrp.pivotX, targetGrp.pivotY,
                    targetGrp.scaleX, targetGrp.scaleY, targetGrp.translationX, targetGrp.translationY,
                    targetGrp.clipPathData, targetGrp.children));
        }

        VectorGroupBuilder root = this.rootGroup;
        // The root is converted last, after every open group has been folded into its children.
        VectorGroup vectorRoot = new VectorGroup(root.name, root.rotation, root.pivotX, root.pivotY, root.scaleX,
                root.scaleY, root.translationX, root.translationY, root.clipPathData, root.children);

        // The root group is passed before the tint color, blend mode and mirror flag, which
        // differs from the order of the fields above.
        ImageVector outVec = new ImageVector(this.name, this.defaultWidth, this.defaultHeight, this.viewportWidth,
                this.viewportHeight, vectorRoot, this.tintColor, this.tintBlendMode, this.autoMirror);

        // Set only after the ImageVector has been constructed, so a failure above leaves the
        // builder still usable.
        this.built = true;
        return outVec;
    }

}
