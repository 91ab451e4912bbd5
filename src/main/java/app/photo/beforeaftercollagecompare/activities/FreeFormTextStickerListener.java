/*
 * Reacts to text stickers on the free-form screen. Selecting a sticker closes any open side panel,
 * makes that sticker the activity's selectedTextSticker, clears the image-sticker selection and
 * opens the text panel preset to the sticker's stored font and color. An edit request opens the
 * update panel, and closing a sticker ends text editing.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.view.View;

import cah.photo.beforeaftercollagecompare.R;
import photo.beforeaftercollagecompare.sticker.textsticker.TextStickerView;

class FreeFormTextStickerListener implements TextStickerView.TextStickerListener {
    final FreeFormActivity activity;

    FreeFormTextStickerListener(FreeFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(TextStickerView requestingSticker) {


        // An open background, sticker or background-color panel is first dismissed through the
        // activity's back handling, and only then does the text panel open.
        if (activity.backgroundPanel.getVisibility() == View.VISIBLE || activity.stickerPanel.getVisibility() == View.VISIBLE || activity.bgColorPanel.getVisibility() == View.VISIBLE) {
            activity.onBackPressed();
        }


        activity.selectedTextSticker = requestingSticker;
        activity.finishTextEditing();
        activity.stickerView.clearSelection();

        // The font list is refreshed before it scrolls to this sticker's saved font position.
        activity.fontAdapter.notifyDataSetChanged();

        // Relies on every text sticker id having an entry in fontSettings with "font" and
        // "color" keys.
        activity.fontList.scrollToPosition(activity.fontSettings.get(activity.selectedTextSticker.getId()).get("font"));
        activity.textColorBar.setColorBarPosition(activity.fontSettings.get(activity.selectedTextSticker.getId()).get("color"));
        activity.addTextPanel.setVisibility(View.VISIBLE);
        activity.addTextButton.setImageResource(R.drawable.img_addtext_press);
    }

    @Override
    public void onEditRequested(TextStickerView requestingSticker) {


        activity.showUpdateTextPanel();

    }


    @Override
    public void onClosed(TextStickerView closedSticker) {
        activity.finishTextEditing();
    }
}
