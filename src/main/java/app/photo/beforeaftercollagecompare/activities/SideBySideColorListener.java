package app.photo.beforeaftercollagecompare.activities;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.util.HashMap;

/**
 * Applies the picked color to the current text and stores the bar position under the view id in
 * fontSettings.
 */
class SideBySideColorListener implements ColorSeekBar.OnColorChangeListener {
    final SideBySideActivity activity;


    SideBySideColorListener(SideBySideActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onColorChangeListener(int pos, int alpha, int color) {
        HashMap<String, Integer> fontSetting = activity.fontSettings.get(activity.textSticker.getId());
        activity.textSticker.setColorText(color);
        // The stored value is the bar position, not the color, so the bar can be restored to the
        // same spot.
        fontSetting.put("color", pos);
        activity.fontSettings.set(activity.textSticker.getId(), fontSetting);
    }
}
