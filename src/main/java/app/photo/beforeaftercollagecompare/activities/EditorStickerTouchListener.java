package app.photo.beforeaftercollagecompare.activities;

import android.view.MotionEvent;

import cah.photo.beforeaftercollagecompare.sticker.StickerGestureCallback;
import cah.photo.beforeaftercollagecompare.sticker.StickerView;

/**
 * Starts sticker gestures in the editor; move and end need no extra work.
 */
class EditorStickerTouchListener implements StickerGestureCallback {
    final EditorActivity activity;


    EditorStickerTouchListener(EditorActivity activity) {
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
