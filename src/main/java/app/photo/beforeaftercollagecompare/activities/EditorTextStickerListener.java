/*
 * Passes text sticker events to the editor. Selecting a sticker makes it the current one and shows
 * the add-text panel, with the font list and color bar set from that sticker's stored settings. An
 * edit request opens the update panel, and closing a sticker hides the editing panels.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.view.View;

import cah.photo.beforeaftercollagecompare.R;
import photo.beforeaftercollagecompare.sticker.textsticker.TextStickerView;

/**
 * Sticker callbacks for the editor; selecting a sticker here opens its text options.
 */
class EditorTextStickerListener implements TextStickerView.TextStickerListener {

    final EditorActivity editor;

    EditorTextStickerListener(EditorActivity editor) {
        this.editor = editor;

    }

    @Override
    public void onSelected(TextStickerView textSticker) {

        if (editor.stickerPanel.getVisibility() == View.VISIBLE) {
            // When the image sticker panel is showing, the editor's back handling runs first.
            editor.onBackPressed();
        }

        // Later font and color changes go to this sticker.
        editor.textSticker = textSticker;
        editor.hideEditors();
        // The image sticker selection is cleared so that only the text sticker is active.
        editor.stickerView.clearSelection();
        editor.fontAdapter.notifyDataSetChanged();
        // The sticker's id indexes fontSettings; its stored font index sets the list scroll, and
        // its color value sets the bar on the next line.
        editor.fontRecycler.scrollToPosition(editor.fontSettings.get(editor.textSticker.getId()).get("font"));
        editor.colorSeekBar.setColorBarPosition(editor.fontSettings.get(editor.textSticker.getId()).get("color"));
        editor.addTextPanel.setVisibility(View.VISIBLE);
        editor.addTextButton.setImageResource(R.drawable.img_addtext_press);
    }

    @Override
    public void onEditRequested(TextStickerView textSticker) {
        editor.showUpdateTextPanel();

    }

    @Override
    public void onClosed(TextStickerView stickerView) {
        editor.hideEditors();
    }
}
