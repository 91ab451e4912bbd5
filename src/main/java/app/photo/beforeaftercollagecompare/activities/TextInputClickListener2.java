package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import cah.photo.beforeaftercollagecompare.R;
import photo.beforeaftercollagecompare.sticker.textsticker.TextStickerView;

import java.util.HashMap;

/**
 * Handles the add and close buttons of the text input panel.
 */
class TextInputClickListener2 implements View.OnClickListener {
    final TopAndBottomActivity activity;
    final EditText input;

    TextInputClickListener2(TopAndBottomActivity topAndBottomActivity, EditText edittext) {
        activity = topAndBottomActivity;
        input = edittext;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;

            case R.id.btnAdd:
                // Empty input shows an error and keeps the panel open.
                if (TextUtils.isEmpty(input.getText())) {
                    input.setError("Please enter text");
                    input.requestFocus();
                    return;
                }
                activity.currentTextSticker = new TextStickerView(activity, activity.getTextStickerParams());
                activity.currentTextSticker.setstring(input.getText().toString());
                activity.currentTextSticker.setTypeface(Typeface.createFromFile((String) activity.fontPaths.get(0)));
                // The id equals the settings list size before the add below, so it becomes this
                // sticker's index in that list.
                activity.currentTextSticker.setId(activity.textStickerSettings.size());
                activity.stickerContainer.addView(activity.currentTextSticker);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.currentTextSticker.getLayoutParams();
                // Centers horizontally; for example container 1080 and sticker 600 give margin
                // 240.
                layoutParams.leftMargin = (activity.containerWidth - layoutParams.width) / 2;
                HashMap<String, Integer> settings = new HashMap<>();
                // Every new sticker starts with font 0 and color 0, matching fontPaths.get(0)
                // above.
                settings.put("font", Integer.valueOf(0));
                settings.put("color", Integer.valueOf(0));
                activity.textStickerSettings.add(settings);
                activity.textColorBar.setColorBarPosition(7);
                activity.fontAdapter.c();
                activity.fontList.g(0);
                activity.textOptionsPanel.setVisibility(View.VISIBLE);
                activity.addTextButton.setImageResource(R.drawable.img_addtext_press);
                // fall through

            case R.id.imgCloseTextSticker:
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                break;
        }
        activity.textInputPanel.setVisibility(View.GONE);
    }
}
