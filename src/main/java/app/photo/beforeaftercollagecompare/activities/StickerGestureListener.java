/*
 * Forwards only move events from a sticker view to that view's handleGesture for the
 * top-and-bottom editor, ignoring gesture start and end.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.view.MotionEvent;

import cah.photo.beforeaftercollagecompare.sticker.StickerGestureCallback;
import cah.photo.beforeaftercollagecompare.sticker.StickerView;

class StickerGestureListener implements StickerGestureCallback {
    final TopAndBottomActivity activity;

    StickerGestureListener(TopAndBottomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGestureMove(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.handleGesture(motionEvent);
    }

    /**
     * Start and end need no action here, since the view is driven on each move event.
     */
    @Override
    public void onGestureStart(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onGestureEnd(StickerView stickerView, MotionEvent motionEvent) {
    }
}
