/*
 * Handles the add and close buttons of the top/bottom text sticker panel, choosing by view id. Add
 * refuses empty input with an error on the field. Otherwise it writes the text to
 * activeTextSticker, clears the field, hides the keyboard and hides the panel. Close only hides
 * the keyboard and panel, leaving the sticker untouched. Any other id does nothing.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cah.photo.beforeaftercollagecompare.R;

class TopAndBottomTextEditListener implements View.OnClickListener {
    final TopAndBottomActivity activity;
    final EditText editText;

    TopAndBottomTextEditListener(TopAndBottomActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                if (TextUtils.isEmpty(editText.getText())) {
                    editText.setError("Please enter text");
                    editText.requestFocus();
                    // Returning here keeps the panel open with focus on the field for retyping.
                    return;
                } else {
                    activity.activeTextSticker.setstring(editText.getText().toString());
                    // Clearing after the copy leaves the field empty for the next sticker.
                    editText.setText("");
                    View currentFocus = activity.getCurrentFocus();
                    // The keyboard is hidden through the focused view's window token; with no
                    // focus it is skipped.
                    if (currentFocus != null) {
                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                    activity.textStickerLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.imgCloseTextSticker:
                View focusedView = activity.getCurrentFocus();
                if (focusedView != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
                activity.textStickerLayout.setVisibility(View.GONE);
        }
    }
}
