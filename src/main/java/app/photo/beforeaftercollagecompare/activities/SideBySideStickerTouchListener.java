package app.photo.beforeaftercollagecompare.activities;

import android.view.MotionEvent;

import cah.photo.beforeaftercollagecompare.sticker.StickerGestureCallback;
import cah.photo.beforeaftercollagecompare.sticker.StickerView;

/**
 * Starts sticker gestures on the side-by-side screen; move and end need no extra work.
 */
class SideBySideStickerTouchListener implements StickerGestureCallback {
    final SideBySideActivity activity;


    SideBySideStickerTouchListener(SideBySideActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onGestureStart(StickerView stickerView, MotionEvent event) {
        stickerView.handleGesture(event);
    }

    @Override
    public void onGestureMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onGestureEnd(StickerView stickerView, MotionEvent event) {
    }
}
