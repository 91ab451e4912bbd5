/*
 * Handles the edit panel for an existing text sticker. Add replaces the string of the editor's
 * current textSticker and clears the field, while close only dismisses the keyboard. Both buttons
 * then hide the panel; the current sticker is the one the sticker listener set on selection.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cah.photo.beforeaftercollagecompare.R;

class EditorTextEditListener implements View.OnClickListener {

    final EditorActivity editor;
    final EditText editText;

    EditorTextEditListener(EditorActivity editor, EditText editText) {
        this.editor = editor;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAdd: {
                // Empty input leaves the sticker's text unchanged and keeps the panel open with an
                // error.
                if (TextUtils.isEmpty(editText.getText())) {
                    editText.setError("Please enter text");
                    editText.requestFocus();
                    return;
                }
                editor.textSticker.setstring(editText.getText().toString());
                // The field is cleared so the next edit starts empty.
                editText.setText("");

                // The keyboard is hidden only when some view has focus.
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
            default:
                // Clicks from any other view return without hiding the panel.
                return;
        }

        // This line runs after either button, but not after add rejects empty input.
        editor.textStickerLayout.setVisibility(View.GONE);
    }
}
