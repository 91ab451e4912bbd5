package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Typeface;
import android.view.View;

import java.util.HashMap;

/**
 * Applies the chosen font to the preview text and records the choice in the shared settings map.
 */
class FontOptionClickListener implements View.OnClickListener {
    final TopAndBottomActivity.FontAdapter holder;
    final HashMap fontSettings;
    final int fontIndex;

    FontOptionClickListener(TopAndBottomActivity.FontAdapter fontadapter, HashMap hashmap, int i) {
        holder = fontadapter;
        fontSettings = hashmap;
        fontIndex = i;
    }

    @Override
    public void onClick(View view) {
        // A tap on the font that is already selected does nothing, which avoids reloading the
        // typeface.
        if (((Integer) fontSettings.get("font")).intValue() == fontIndex) {
            return;
        }
        holder.activity.activeTextSticker.setTypeface(Typeface
                .createFromFile(holder.activity.fontPaths
                        .get(fontIndex)));
        // The map is updated before it is stored under the preview's id, so the stored settings
        // hold the new font index.
        fontSettings.put("font", Integer.valueOf(fontIndex));
        holder.activity.fontSettings.set(holder.activity.activeTextSticker.getId(),
                fontSettings);
        holder.activity.fontRecycler.setTag((new StringBuilder())
                .append(fontIndex).toString());
        holder.notifyDataSetChanged();
    }
}
