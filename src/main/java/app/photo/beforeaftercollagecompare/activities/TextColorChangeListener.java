/*
 * Applies a color from the seek bar to the top-and-bottom activity's active text sticker, and
 * records the bar position under "color" in that sticker's entry in fontSettings.
 */
package app.photo.beforeaftercollagecompare.activities;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import java.util.HashMap;

class TextColorChangeListener implements ColorSeekBar.OnColorChangeListener {
    final TopAndBottomActivity activity;

    TextColorChangeListener(TopAndBottomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
        // activeTextSticker must be non-null and its id a valid index into fontSettings.
        HashMap<String, Integer> hm = activity.fontSettings.get(activity.activeTextSticker.getId());
        activity.activeTextSticker.setColorText(color);
        hm.put("color", colorBarPosition);
        // The put has already changed the map fetched from this index, so set stores that same map
        // back in place.
        activity.fontSettings.set(activity.activeTextSticker.getId(), hm);


    }
}
