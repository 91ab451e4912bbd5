/*
 * Applies a tapped font to the activity's active text sticker by loading the typeface from the
 * file path at this option's index. It then records the choice in the sticker's settings, stores
 * them under the sticker's id, tags the font list with the index and redraws the adapter.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Typeface;
import android.view.View;

import java.util.HashMap;

class FontOptionClickListener implements View.OnClickListener {
    final TopAndBottomActivity.FontAdapter adapter;
    final HashMap<String, Integer> fontSettings;
    final int fontIndex;

    FontOptionClickListener(TopAndBottomActivity.FontAdapter fontAdapter, HashMap<String, Integer> fontSettings, int fontIndex) {
        adapter = fontAdapter;
        this.fontSettings = fontSettings;
        this.fontIndex = fontIndex;
    }

    @Override
    public void onClick(View view) {
        // Tapping the font that is already chosen returns early, so nothing is reloaded or
        // redrawn.
        if (fontSettings.get("font") == fontIndex) {
            return;
        }
        adapter.activity.activeTextSticker.setTypeface(Typeface
                .createFromFile(adapter.activity.fontPaths
                        .get(fontIndex)));
        fontSettings.put("font", fontIndex);
        adapter.activity.fontSettings.set(adapter.activity.activeTextSticker.getId(),
                fontSettings);
        adapter.activity.fontRecycler.setTag("" + fontIndex);
        adapter.notifyDataSetChanged();
    }
}
