/*
 * Acts only on the Done action; any other action returns false, so the text view keeps its default
 * handling, such as moving focus on Next.
 */
package photo.beforeaftercollagecompare.sticker.textsticker;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The keyboard's Done on a sticker's text: hides the keyboard and the sticker's handles.
 */
public class TextEditorActionListener implements TextView.OnEditorActionListener {
    private final TextStickerView sticker;

    public TextEditorActionListener(TextStickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the text view's own window token. Returning true after
        // hiding the controls marks Done as consumed, so no default action runs after it.
        keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        sticker.hideControls();
        return true;
    }
}
