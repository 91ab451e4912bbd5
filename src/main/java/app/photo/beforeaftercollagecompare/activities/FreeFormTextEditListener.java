/*
 * Handles the two buttons of the free-form screen's text panel. Add writes the typed text into the
 * screen's selected text sticker, clears the field and hides the keyboard, while close only hides
 * the keyboard. Both then hide the panel. Clicks from any other view return early and leave the
 * panel as it is.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cah.photo.beforeaftercollagecompare.R;

class FreeFormTextEditListener implements View.OnClickListener {

    final FreeFormActivity activity;
    final EditText editText;

    FreeFormTextEditListener(FreeFormActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAdd: {

                // Empty input stops here with an error on the field, so the sticker keeps its old
                // text and the panel stays open.
                if (TextUtils.isEmpty(editText.getText())) {
                    editText.setError("Please enter text");
                    editText.requestFocus();
                    return;
                }

                activity.selectedTextSticker.setstring(editText.getText().toString());
                editText.setText("");

                // The keyboard is hidden through the focused view's window token; with nothing
                // focused there is no token to use, so the step is skipped.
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
                return;
        }

        // Only the add and close cases reach this line; a valid add and a close both end with the
        // panel gone.
        activity.textStickerLayout.setVisibility(View.GONE);
    }
}
