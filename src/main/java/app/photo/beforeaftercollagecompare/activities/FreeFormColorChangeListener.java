package app.photo.beforeaftercollagecompare.activities;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.util.HashMap;

/**
 * Applies a picked text colour and records the colour in that text view's style map, which is
 * indexed by view id.
 */
class FreeFormColorChangeListener implements ColorSeekBar.OnColorChangeListener {
    final FreeFormActivity activity;
    FreeFormColorChangeListener(FreeFormActivity activity){
        this.activity = activity;
    }

    @Override
    public void onColorChangeListener(int color, int alphaValue, int actualColor) {
        // Assumes textStyles already holds an entry at this id; a missing map causes data.put to
        // fail.
        HashMap<String, Integer> data = activity.fontSettings.get(activity.selectedTextSticker.getId());
        activity.selectedTextSticker.setColorText(actualColor);
        // The stored colour is the seek bar's raw color, while the view gets actualColor.
        data.put("color", color);
        activity.fontSettings.set(activity.selectedTextSticker.getId(), data);
    }
}
