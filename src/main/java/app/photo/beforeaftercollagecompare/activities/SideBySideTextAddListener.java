/*
 * Handles the side-by-side text entry panel; clicks from any other view return without doing
 * anything. Add creates a text sticker from the typed text, places it centred in the text frame
 * and makes it the current one. Its id equals the size of fontSettings before a matching font and
 * color entry is appended, so the entry's index and the id are the same. Close only hides the
 * keyboard, and both buttons then hide the entry panel.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import cah.photo.beforeaftercollagecompare.R;
import photo.beforeaftercollagecompare.sticker.textsticker.TextStickerView;

import java.util.HashMap;

class SideBySideTextAddListener implements View.OnClickListener {

    final SideBySideActivity activity;
    final EditText editText;

    SideBySideTextAddListener(SideBySideActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnAdd: {

                // Empty input shows an error and returns, leaving the panel open and creating no
                // sticker.
                if (TextUtils.isEmpty(editText.getText())) {
                    editText.setError("Please enter text");
                    editText.requestFocus();
                    return;
                }

                // The new sticker becomes current, so later font and color changes apply to it.
                activity.textSticker = new TextStickerView(activity, activity.createTextStickerListener());
                activity.textSticker.setstring(editText.getText().toString());
                activity.textSticker.setTypeface(Typeface.createFromFile(activity.fontPaths.get(0)));
                // With 4 existing entries, the sticker gets id 4, and the entry added below lands
                // at index 4.
                activity.textSticker.setId(activity.fontSettings.size());
                activity.editorTextFrame.addView(activity.textSticker);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.textSticker.getLayoutParams();
                // This centres the sticker: a 1080 pixel screen and a 500 pixel wide sticker give
                // (1080 - 500) / 2 = 290.
                layoutParams.leftMargin = (activity.screenWidth - layoutParams.width) / 2;

                HashMap<String, Integer> fontSetting = new HashMap<>();
                // Font 0 matches the first typeface applied above.
                fontSetting.put("font", 0);
                fontSetting.put("color", 0);
                activity.fontSettings.add(fontSetting);

                // The color bar goes to position 7, while the stored color entry stays 0.
                activity.textColorBar.setColorBarPosition(7);
                activity.fontAdapter.notifyDataSetChanged();
                activity.fontList.scrollToPosition(0);
                activity.addTextPanel.setVisibility(View.VISIBLE);
                activity.addTextButton.setImageResource(R.drawable.img_addtext_press);

                // The keyboard is hidden through the focused view; when nothing has focus, this
                // step is skipped.
                View view = activity.getCurrentFocus();
                if (view != null) {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                break;
            }
            case R.id.imgCloseTextSticker: {
                View view = activity.getCurrentFocus();
                if (view != null) {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
            }
            default:
                // Clicks from any other view return, so the panel is not hidden.
                return;
        }

        // This line runs after add with text or after close, but not after add rejects empty
        // input.
        activity.textStickerPanel.setVisibility(View.GONE);

    }
}
