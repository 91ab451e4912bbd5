/*
 * Applies a tapped font to the selected text sticker, then records the choice in that sticker's
 * settings map, in the shared fontSettings list and in the font list's tag, and refreshes the
 * list.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Typeface;
import android.view.View;

import java.util.HashMap;

class FontClickListener implements View.OnClickListener {
    final HashMap<String, Integer> fontSettings;
    final int fontIndex;
    final FreeFormActivity.FontAdapter owner;

    FontClickListener(FreeFormActivity.FontAdapter fontAdapter, HashMap<String, Integer> fontSettings, int fontIndex) {
        owner = fontAdapter;
        this.fontSettings = fontSettings;
        this.fontIndex = fontIndex;
    }

    @Override
    public void onClick(View view) {
        // Tapping the font already in use does nothing; the Integer from the map is unboxed for
        // the comparison, so a map without "font" throws here.
        if (fontSettings.get("font") == fontIndex) {
            return;
        }
        // The typeface is created from the font file path on every change.
        owner.activity.selectedTextSticker.setTypeface(Typeface.createFromFile(owner.activity.fontPaths.get(fontIndex)));
        fontSettings.put("font", fontIndex);
        // Settings are indexed by sticker id, so ids must match their position in fontSettings.
        owner.activity.fontSettings.set(owner.activity.selectedTextSticker.getId(), fontSettings);
        owner.activity.fontList.setTag("" + fontIndex);
        owner.notifyDataSetChanged();
    }
}
