/*
 * Gesture callback for the free-form sticker view. Only move events do work, and they go straight
 * back to the view's own handleGesture.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.view.MotionEvent;

import cah.photo.beforeaftercollagecompare.sticker.StickerGestureCallback;
import cah.photo.beforeaftercollagecompare.sticker.StickerView;

class FreeFormStickerListener implements StickerGestureCallback {
    final FreeFormActivity activity;

    FreeFormStickerListener(FreeFormActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onGestureMove(StickerView stickerView, MotionEvent event) {
        stickerView.handleGesture(event);
    }

    /**
     * Nothing happens at the start or end of a gesture, so all transform work comes from move
     * events.
     */
    @Override
    public void onGestureStart(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onGestureEnd(StickerView stickerView, MotionEvent event) {

    }
}
