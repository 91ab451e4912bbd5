/*
 * Applies the tapped font to the side-by-side screen's current text sticker, records it in that
 * sticker's settings entry, and refreshes the font list.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Typeface;
import android.view.View;

import java.util.HashMap;

class SideBySideFontClickListener implements View.OnClickListener {

    final SideBySideActivity.FontAdapter adapter;
    final HashMap<String, Integer> attributes;
    final int fontIndex;

    SideBySideFontClickListener(SideBySideActivity.FontAdapter adapter, HashMap<String, Integer> attributes, int fontIndex) {
        this.adapter = adapter;
        this.attributes = attributes;
        this.fontIndex = fontIndex;
    }

    @Override
    public void onClick(View v) {
        int fontId = attributes.get("font");
        // A tap on the font already stored for this sticker returns early, so the typeface file is
        // not loaded again.
        if (fontId == fontIndex) return;

        SideBySideActivity activity = adapter.activity;

        activity.textSticker.setTypeface(Typeface.createFromFile(activity.fontPaths.get(fontIndex)));

        attributes.put("font", fontIndex);
        // The sticker's id is its index in fontSettings, so this replaces its own entry.
        activity.fontSettings.set(activity.textSticker.getId(), attributes);

        // The chosen index is also kept as a string tag on the list view.
        activity.fontList.setTag("" + fontIndex);
        adapter.notifyDataSetChanged();
    }
}
