package photo.beforeaftercollagecompare.sticker.textsticker;

import android.view.View;
import android.view.ViewGroup;

/**
 * The close handle: takes the sticker off the collage and tells the screen.
 */
public class CloseClickListener implements View.OnClickListener {
    private final TextStickerView sticker;
    private final TextStickerView.TextStickerListener listener;

    public CloseClickListener(TextStickerView sticker, TextStickerView.TextStickerListener listener) {
        this.sticker = sticker;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        ((ViewGroup) sticker.getParent()).removeView(sticker);
        // This runs after the removal, so the listener always gets a sticker that is no longer in
        // the collage. The parent must be a ViewGroup when the handle is clicked.
        listener.onClosed(sticker);
    }
}
