package app.photo.beforeaftercollagecompare.activities;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.util.HashMap;

/**
 * Applies the picked color to the current editor text and stores the bar position under its view
 * id.
 */
class EditorColorListener implements ColorSeekBar.OnColorChangeListener {
    final EditorActivity activity;


    EditorColorListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onColorChangeListener(int pos, int alpha, int color) {
        HashMap<String, Integer> fontSetting = activity.fontSettings.get(activity.textSticker.getId());
        activity.textSticker.setColorText(color);
        // The stored value is the bar position, not the color.
        fontSetting.put("color", pos);
        activity.fontSettings.set(activity.textSticker.getId(), fontSetting);
    }
}
