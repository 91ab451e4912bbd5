package app.photo.beforeaftercollagecompare.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cah.photo.beforeaftercollagecompare.R;

/**
 * Handles the add and close buttons of the text input panel; any other view id returns early and
 * leaves the panel visible.
 */
class SideBySideTextEditListener implements View.OnClickListener {
    final SideBySideActivity activity;
    final EditText editText;

    SideBySideTextEditListener(SideBySideActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id, so one listener serves both panel buttons.
        switch (view.getId()) {
            case R.id.btnAdd:
                // An empty entry shows an inline error and keeps the panel open, so the current
                // text view is never set to an empty string.
                if (TextUtils.isEmpty(editText.getText())) {
                    editText.setError("Please enter text");
                    editText.requestFocus();
                    return;
                } else {
                    // Sets text on the existing textSticker, and nothing here creates one, so it
                    // must exist before the panel opens.
                    activity.textSticker.setstring(editText.getText().toString());
                    // Cleared only after a successful add, so closing keeps the typed text.
                    editText.setText("");
                    // The keyboard is hidden only if some view holds focus, since the window token
                    // comes from that view.
                    View currentFocus = activity.getCurrentFocus();
                    // Without a focused view there is no window token, so the keyboard is left as
                    // it is.
                    if (currentFocus != null) {
                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                }
                break;
            // Closing changes no text and only hides the keyboard and the panel.
            case R.id.imgCloseTextSticker:
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                break;
            default:
                return;
        }
        // Reached only from the two handled buttons, so both adding and closing hide the panel.
        activity.textStickerPanel.setVisibility(View.GONE);
    }
}
