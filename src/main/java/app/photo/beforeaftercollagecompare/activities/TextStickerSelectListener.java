/*
 * Handles text sticker events in the top-and-bottom editor. Selecting a sticker makes it the
 * active one, clears any image sticker selection and opens the text panel set to that sticker's
 * saved font and color. An edit request opens the update dialog, and closing hides the panel.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.view.View;

import cah.photo.beforeaftercollagecompare.R;
import photo.beforeaftercollagecompare.sticker.textsticker.TextStickerView;

class TextStickerSelectListener implements TextStickerView.TextStickerListener {
    final TopAndBottomActivity activity;

    TextStickerSelectListener(TopAndBottomActivity topAndBottomActivity) {
        activity = topAndBottomActivity;
    }

    @Override
    public void onSelected(TextStickerView textStickerView) {
        // If the background, background color or sticker panel is open, a back press is used first
        // to close it.
        if (activity.bgLayout.getVisibility() == View.VISIBLE || activity.bgColorLayout.getVisibility() == View.VISIBLE || activity.stickerLayout.getVisibility() == View.VISIBLE) {
            activity.onBackPressed();
        }
        activity.activeTextSticker = textStickerView;
        activity.hideAddTextPanel();
        activity.stickerView.clearSelection();
        activity.fontAdapter.notifyDataSetChanged();
        // Relies on the sticker id being its index in fontSettings; each map must hold
        // "font" and "color".
        activity.fontRecycler.scrollToPosition(activity.fontSettings.get(activity.activeTextSticker.getId()).get("font"));
        activity.textColorBar.setColorBarPosition(activity.fontSettings.get(activity.activeTextSticker.getId()).get("color"));
        activity.addTextLayout.setVisibility(View.VISIBLE);
        // Shows the add-text button as pressed while the text panel is open.
        activity.addTextButton.setImageResource(R.drawable.img_addtext_press);
    }

    @Override
    public void onEditRequested(TextStickerView textStickerView) {
        activity.showUpdateTextDialog();
    }

    @Override
    public void onClosed(TextStickerView textStickerView) {
        activity.hideAddTextPanel();
    }
}
