package app.photo.beforeaftercollagecompare.activities;

import cah.photo.beforeaftercollagecompare.sticker.StickerItem;
import cah.photo.beforeaftercollagecompare.sticker.StickerView;

/**
 * When a sticker is picked, its container comes to the front, the editors close and the selection
 * handles appear.
 */
class SideBySideStickerActionListener implements StickerView.StickerActionListener {
    final SideBySideActivity activity;


    SideBySideStickerActionListener(SideBySideActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStickerSelected(StickerItem sticker) {
        activity.editorTextFrame.bringToFront();
        activity.hideTextEditing();
        activity.stickerView.showSelection();
        activity.stickerView.setIcons(activity.stickerIcons);
    }
}
