/*
 * When an image sticker is selected on the free-form screen, this raises the text editor frame and
 * ends any text editing, then shows the selection with the activity's stickerIcons controls.
 */
package app.photo.beforeaftercollagecompare.activities;

import cah.photo.beforeaftercollagecompare.sticker.StickerItem;
import cah.photo.beforeaftercollagecompare.sticker.StickerView;

class FreeFormStickerActionListener implements StickerView.StickerActionListener {
    final FreeFormActivity activity;

    FreeFormStickerActionListener(FreeFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerSelected(StickerItem stickerItem) {


        activity.editorTextFrame.bringToFront();
        activity.finishTextEditing();

        activity.stickerView.showSelection();
        activity.stickerView.setIcons(activity.stickerIcons);

    }
}
