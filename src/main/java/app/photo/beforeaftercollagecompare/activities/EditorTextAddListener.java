/*
 * Handles the two buttons of the editor's text entry panel; any other view returns without doing
 * anything. Add turns the typed text into a new text sticker and makes it the current one. The
 * sticker's id is the count of existing font settings, and a settings entry is appended at that
 * same index, which is how the font and sticker listeners later find its font and color. Close
 * only dismisses the keyboard, and both buttons then hide the entry panel.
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

class EditorTextAddListener implements View.OnClickListener {

    final EditorActivity editor;
    final EditText editText;

    EditorTextAddListener(EditorActivity editor, EditText editText) {
        this.editor = editor;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAdd: {

                // Empty input shows an error and keeps the panel open, so no empty sticker is
                // created.
                if (TextUtils.isEmpty(editText.getText())) {
                    editText.setError("Please enter text");
                    editText.requestFocus();
                    return;
                }

                // The new sticker becomes the current one, so later font and color taps apply to
                // it.
                editor.textSticker = new TextStickerView(editor, editor.createTextStickerCallback());
                editor.textSticker.setstring(editText.getText().toString());
                editor.textSticker.setTypeface(Typeface.createFromFile(editor.fontPaths.get(0)));
                // The id is read before the entry below is added; with 2 existing entries, the
                // sticker gets id 2 and its entry lands at index 2.
                editor.textSticker.setId(editor.fontSettings.size());
                editor.editorFrame.addView(editor.textSticker);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) editor.textSticker.getLayoutParams();
                // This centres the sticker horizontally; a 1080 pixel screen and a 400 pixel wide
                // sticker give a left margin of (1080 - 400) / 2 = 340.
                layoutParams.leftMargin = (editor.screenWidth - layoutParams.width) / 2;

                HashMap<String, Integer> fontSetting = new HashMap<>();
                // Font 0 matches the first typeface applied above.
                fontSetting.put("font", 0);
                fontSetting.put("color", 0);
                editor.fontSettings.add(fontSetting);

                // The color bar is moved to position 7, while the stored color entry stays 0.
                editor.colorSeekBar.setColorBarPosition(7);
                editor.fontAdapter.notifyDataSetChanged();
                editor.fontRecycler.scrollToPosition(0);
                editor.addTextPanel.setVisibility(View.VISIBLE);
                editor.addTextButton.setImageResource(R.drawable.img_addtext_press);

                // The keyboard is hidden through whichever view has focus; when nothing has focus,
                // this step is skipped.
                View view = editor.getCurrentFocus();
                if (view != null) {
                    InputMethodManager inputManager = (InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                break;
            }
            case R.id.imgCloseTextSticker: {
                View view = editor.getCurrentFocus();
                if (view != null) {
                    InputMethodManager inputManager = (InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
            }
            // Clicks from any other view return here, so the panel is not hidden.
            default:
                return;
        }

        // This line is reached from both buttons, except when add rejects empty input.
        editor.textStickerLayout.setVisibility(View.GONE);
    }
}
