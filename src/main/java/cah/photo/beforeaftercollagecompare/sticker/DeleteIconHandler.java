package cah.photo.beforeaftercollagecompare.sticker;

import android.view.MotionEvent;

/**
 * Removes the selected sticker when the touch on its icon ends.
 */
public class DeleteIconHandler implements StickerGestureCallback {
    @Override
    public void onGestureStart(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onGestureMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onGestureEnd(StickerView stickerView, MotionEvent event) {
        // Acts on the up event, so the sticker is deleted wherever the finger ends.
        stickerView.removeCurrentSticker();
    }
}
