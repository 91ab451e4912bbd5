package app.photo.beforeaftercollagecompare.activities;

import android.view.MotionEvent;

import cah.photo.beforeaftercollagecompare.sticker.StickerGestureCallback;
import cah.photo.beforeaftercollagecompare.sticker.StickerView;

/**
 * Turns and scales the sticker as its rotate icon is dragged on the side-by-side screen; down and up need no extra
 * work.
 */
class SideBySideStickerTouchListener implements StickerGestureCallback {
    final SideBySideActivity activity;


    SideBySideStickerTouchListener(SideBySideActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onGestureStart(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onGestureMove(StickerView stickerView, MotionEvent event) {
        stickerView.handleGesture(event);
    }

    @Override
    public void onGestureEnd(StickerView stickerView, MotionEvent event) {
    }
}
