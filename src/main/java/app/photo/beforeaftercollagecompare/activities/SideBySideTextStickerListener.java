/*
 * Passes text sticker events to the side-by-side screen. Selection makes the sticker current and
 * shows the add-text panel, with the font list and color bar set from its stored settings. An edit
 * request opens the update panel, and closing a sticker hides the text editing panels.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.view.View;

import cah.photo.beforeaftercollagecompare.R;
import photo.beforeaftercollagecompare.sticker.textsticker.TextStickerView;

/**
 * Sticker callbacks for the side-by-side screen; selecting a sticker here opens its text options.
 */
class SideBySideTextStickerListener implements TextStickerView.TextStickerListener {

    final SideBySideActivity activity;

    SideBySideTextStickerListener(SideBySideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(TextStickerView textSticker) {

        if (activity.backgroundPanel.getVisibility() == View.VISIBLE || activity.stickerPanel.getVisibility() == View.VISIBLE || activity.backgroundColorPanel.getVisibility() == View.VISIBLE) {
            // When the background, image sticker or background color panel is showing, the
            // screen's back handling runs first.
            activity.onBackPressed();
        }

        // Later font and color taps act on this sticker.
        activity.textSticker = textSticker;
        activity.hideTextEditing();
        // The image sticker selection is cleared so only the text sticker is active.
        activity.stickerView.clearSelection();
        activity.fontAdapter.notifyDataSetChanged();
        // The sticker's id indexes fontSettings; its stored font index sets the list scroll, and
        // its color value sets the bar on the next line.
        activity.fontList.scrollToPosition(activity.fontSettings.get(activity.textSticker.getId()).get("font"));
        activity.textColorBar.setColorBarPosition(activity.fontSettings.get(activity.textSticker.getId()).get("color"));
        activity.addTextPanel.setVisibility(View.VISIBLE);
        activity.addTextButton.setImageResource(R.drawable.img_addtext_press);
    }

    @Override
    public void onEditRequested(TextStickerView textSticker) {
        activity.showUpdateTextPanel();
    }

    @Override
    public void onClosed(TextStickerView textSticker) {
        activity.hideTextEditing();
    }
}
