/*
 * Stand-in for the UI toolkit's vector path: path data with its fill and stroke settings.
 */
package imagevector;

import java.util.List;

import paint.Brush;

/**
 * No equals or hashCode is declared here, so two paths built from the same values stay unequal,
 * unlike the toolkit's VectorPath, which compares its fields.
 */
public final class VectorPath {
    public final String name;
    public final List pathData;
    public final int fillType;
    public final Brush fill;
    public final float fillAlpha;
    public final Brush stroke;
    public final float strokeAlpha, strokeLineWidth;
    public final int strokeLineCap, strokeLineJoin;
    public final float strokeLineMiter, trimPathStart, trimPathEnd, trimPathOffset;

    public VectorPath(String name, List pathData, int fillType, Brush fill, float fillAlpha, Brush stroke,
                      float strokeAlpha, float strokeLineWidth, int strokeLineCap, int strokeLineJoin,
                      float strokeLineMiter, float trimPathStart, float trimPathEnd, float trimPathOffset) {
        this.name = name;
        this.pathData = pathData;
        this.fillType = fillType;
        this.fill = fill;
        this.fillAlpha = fillAlpha;
        this.stroke = stroke;
        this.strokeAlpha = strokeAlpha;
        this.strokeLineWidth = strokeLineWidth;
        this.strokeLineCap = strokeLineCap;
        this.strokeLineJoin = strokeLineJoin;
        this.strokeLineMiter = strokeLineMiter;
        this.trimPathStart = trimPathStart;
        this.trimPathEnd = trimPathEnd;
        this.trimPathOffset = trimPathOffset;
    }
}
