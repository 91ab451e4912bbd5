package app.photo.beforeaftercollagecompare.activities;

import cah.photo.beforeaftercollagecompare.sticker.StickerItem;
import cah.photo.beforeaftercollagecompare.sticker.StickerView;

/**
 * When a sticker is picked in the editor, the other editors close and the selection handles
 * appear.
 */
class EditorStickerActionListener implements StickerView.StickerActionListener {
    final EditorActivity activity;


    EditorStickerActionListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStickerSelected(StickerItem sticker) {
        activity.hideEditors();
        activity.stickerView.showSelection();
        activity.stickerView.setIcons(activity.stickerIcons);
    }
}
