package cah.photo.beforeaftercollagecompare.sticker;

import android.view.MotionEvent;

/**
 * What a sticker icon does with a touch that starts on it: called on down, each move and up.
 */
public interface StickerGestureCallback {
    /**
     * Called after StickerView has recorded the gesture's start state, so move handlers can rely
     * on it.
     */
    void onGestureStart(StickerView stickerView, MotionEvent event);

    void onGestureMove(StickerView stickerView, MotionEvent event);

    void onGestureEnd(StickerView stickerView, MotionEvent event);
}
