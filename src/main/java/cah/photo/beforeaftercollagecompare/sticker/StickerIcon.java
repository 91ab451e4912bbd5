package cah.photo.beforeaftercollagecompare.sticker;

import android.graphics.drawable.Drawable;

/**
 * A handle drawn at one corner of the selected sticker: 0 left-top, 1 right-top, 2 left-bottom,
 * 3 right-bottom. A touch on it goes to its handler.
 */
public class StickerIcon {
    final Drawable drawable;
    /**
     * Indexes the corner pairs from getCorners as position * 2, so it must be 0 to 3.
     */
    final int position;
    StickerGestureCallback iconHandler;
    /**
     * Set by StickerView.placeIcons before each hit test and draw.
     */
    float x, y;

    public StickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public void setIconHandler(StickerGestureCallback iconHandler) {
        this.iconHandler = iconHandler;
    }
}
