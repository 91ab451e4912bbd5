package cah.photo.beforeaftercollagecompare.sticker;

import android.view.MotionEvent;

/**
 * Scales the selected sticker about its centre as its icon is dragged, keeping its angle.
 */
public class ResizeIconHandler implements StickerGestureCallback {
    @Override
    public void onGestureStart(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onGestureMove(StickerView stickerView, MotionEvent event) {
        // Scales by the touch's distance from the centre against its distance at touch-down; the
        // angle stays unchanged.
        stickerView.zoomCurrentSticker(event);
    }

    @Override
    public void onGestureEnd(StickerView stickerView, MotionEvent event) {
    }
}
