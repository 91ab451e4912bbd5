package photo.beforeaftercollagecompare.sticker.textsticker;

import android.view.View;

/**
 * The edit handle: asks the screen to open the text dialog for this sticker.
 */
public class EditClickListener implements View.OnClickListener {
    private final TextStickerView sticker;
    private final TextStickerView.TextStickerListener listener;

    public EditClickListener(TextStickerView sticker, TextStickerView.TextStickerListener listener) {
        this.sticker = sticker;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // This only forwards the request. A double tap on the text sends the same call, so both
        // paths open the same dialog.
        listener.onEditRequested(sticker);
    }
}
