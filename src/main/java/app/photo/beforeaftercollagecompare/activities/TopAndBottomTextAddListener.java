/*
 * Handles the add-text dialog's buttons. Add creates a text sticker from the typed text, close
 * only hides the keyboard, and both then hide the dialog layout. A new sticker gets the first
 * font, an id equal to the current size of fontSettings and a settings map with font 0 and color
 * 0, which keeps each sticker's id equal to its index in that list.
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

class TopAndBottomTextAddListener implements View.OnClickListener {
    final TopAndBottomActivity activity;
    final EditText input;

    TopAndBottomTextAddListener(TopAndBottomActivity topAndBottomActivity, EditText input) {
        activity = topAndBottomActivity;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                // Other ids return without hiding the text layout.
                return;

            case R.id.btnAdd:
                // Empty input shows an error and keeps the dialog open.
                if (TextUtils.isEmpty(input.getText())) {
                    input.setError("Please enter text");
                    input.requestFocus();
                    return;
                }
                activity.activeTextSticker = new TextStickerView(activity, activity.createTextStickerListener());
                activity.activeTextSticker.setstring(input.getText().toString());
                activity.activeTextSticker.setTypeface(Typeface.createFromFile(activity.fontPaths.get(0)));
                // Set before the map is appended, so with 2 stickers already added the new one
                // gets id 2 and its map lands at index 2.
                activity.activeTextSticker.setId(activity.fontSettings.size());
                activity.textFrame.addView(activity.activeTextSticker);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.activeTextSticker.getLayoutParams();
                // Centers the sticker horizontally: for example, screen width 1080 and sticker
                // width 600 give a left margin of 240.
                layoutParams.leftMargin = (activity.screenWidth - layoutParams.width) / 2;
                HashMap<String, Integer> settings = new HashMap<>();
                settings.put("font", 0);
                settings.put("color", 0);
                activity.fontSettings.add(settings);
                activity.textColorBar.setColorBarPosition(7);
                activity.fontAdapter.notifyDataSetChanged();
                activity.fontRecycler.scrollToPosition(0);
                activity.addTextLayout.setVisibility(View.VISIBLE);
                activity.addTextButton.setImageResource(R.drawable.img_addtext_press);
                // fall through

            case R.id.imgCloseTextSticker:
                // Runs for both Add and close, since Add falls through to here.
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                break;
        }
        activity.textStickerLayout.setVisibility(View.GONE);
    }
}
