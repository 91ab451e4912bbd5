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
    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
        // Assumes fontSettings already holds an entry at this id; a missing map causes data.put to
        // fail.
        HashMap<String, Integer> data = activity.fontSettings.get(activity.selectedTextSticker.getId());
        activity.selectedTextSticker.setColorText(color);
        // The stored value is the bar position, while the view gets the color.
        data.put("color", colorBarPosition);
        activity.fontSettings.set(activity.selectedTextSticker.getId(), data);
    }
}
