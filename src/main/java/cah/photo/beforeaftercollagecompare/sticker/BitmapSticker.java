/*
 * Wraps a Drawable as a sticker whose box is the drawable's intrinsic width and height. The
 * constructor fixes the bounds once, and each draw applies the sticker's matrix around that box.
 */
package cah.photo.beforeaftercollagecompare.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that draws a drawable at its natural size through the sticker's matrix.
 */
public class BitmapSticker extends StickerItem {
    private final Drawable drawable;

    public BitmapSticker(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring the canvas keeps this sticker's matrix from reaching the stickers
        // and selection border drawn after it.
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
