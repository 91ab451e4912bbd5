/*
 * When an image sticker is selected, brings the text layer to the front, closes the add-text panel
 * and shows the sticker selection with the editor's control icons.
 */
package app.photo.beforeaftercollagecompare.activities;

import cah.photo.beforeaftercollagecompare.sticker.StickerItem;
import cah.photo.beforeaftercollagecompare.sticker.StickerView;

class StickerSelectListener implements StickerView.StickerActionListener {
    final TopAndBottomActivity activity;

    StickerSelectListener(TopAndBottomActivity topAndBottomActivity) {
        activity = topAndBottomActivity;
    }

    @Override
    public void onStickerSelected(StickerItem stickerItem) {
        activity.textFrame.bringToFront();
        activity.hideAddTextPanel();
        activity.stickerView.showSelection();
        activity.stickerView.setIcons(activity.stickerIcons);
    }
}
