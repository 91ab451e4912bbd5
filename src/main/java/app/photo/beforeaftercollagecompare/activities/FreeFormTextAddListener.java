/*
 * Handles the free-form text entry panel; clicks from any other view return without doing
 * anything. Add builds a new text sticker from the typed text, places it centred in the text frame
 * and makes it the selected sticker. Its id equals the current size of fontSettings, and a font
 * and color entry is appended at that index so later lookups by id find it. Close only hides the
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

class FreeFormTextAddListener implements View.OnClickListener {
    final EditText editText;
    final FreeFormActivity activity;

    FreeFormTextAddListener(FreeFormActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAdd:


                // Empty input shows an error and returns before the panel is hidden.
                if (TextUtils.isEmpty(editText.getText())) {
                    editText.setError("Please enter text");
                    editText.requestFocus();

                    return;
                } else {


                    // The new sticker becomes the selected one, so later font and color taps act
                    // on it.
                    activity.selectedTextSticker = new TextStickerView(activity, activity.getTextStickerListener());
                    activity.selectedTextSticker.setstring(editText.getText().toString());
                    activity.selectedTextSticker.setTypeface(Typeface.createFromFile(activity.fontPaths.get(0)));
                    // The id is taken before the entry below is appended; with 3 existing entries,
                    // the sticker gets id 3 and its entry sits at index 3.
                    activity.selectedTextSticker.setId(activity.fontSettings.size());
                    activity.editorTextFrame.addView(activity.selectedTextSticker);

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.selectedTextSticker.getLayoutParams();
                    // This centres the sticker: a 720 pixel screen and a 300 pixel wide sticker
                    // give (720 - 300) / 2 = 210.
                    params.leftMargin = (activity.screenWidth - params.width) / 2;

                    HashMap<String, Integer> hsh = new HashMap<>();
                    // Font 0 matches the first typeface applied above.
                    hsh.put("font", 0);
                    hsh.put("color", 0);
                    activity.fontSettings.add(hsh);

                    // The color bar is moved to position 7, while the stored color entry stays 0.
                    activity.textColorBar.setColorBarPosition(7);
                    activity.fontAdapter.notifyDataSetChanged();
                    activity.fontList.scrollToPosition(0);
                    activity.addTextPanel.setVisibility(View.VISIBLE);

                    activity.addTextButton.setImageResource(R.drawable.img_addtext_press);


                    // The keyboard is hidden through the focused view; when nothing has focus,
                    // this step is skipped.
                    View view = activity.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }


                break;
            case R.id.imgCloseTextSticker:

                View view = activity.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
            default:
                // Clicks from any other view return, so the panel stays as it is.
                return;
        }
        // This line runs after add with text or after close, but not after add rejects empty
        // input.
        activity.textStickerLayout.setVisibility(View.GONE);
    }
}
