package cah.photo.beforeaftercollagecompare.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * A sticker drawn through its own matrix; its untransformed box runs from 0,0 to width,height.
 */
public abstract class StickerItem {
    /**
     * Maps the box into view coordinates; StickerView rewrites it on every gesture step.
     */
    final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    /** The corners on screen: left-top, right-top, left-bottom, right-bottom, as x,y pairs. */
    float[] getCorners() {
        // Same order as StickerIcon positions, so corner n sits at indexes 2n and 2n+1.
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    float[] getCenter() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return center;
    }

    /** Whether the screen point falls inside the sticker's box, whatever its turn and scale. */
    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix with zero scale cannot be inverted, so such a sticker can never be hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Edges count as inside.
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
