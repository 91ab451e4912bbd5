/*
 * Applies the tapped font to the editor's current text sticker, stores that choice in the
 * sticker's settings entry, and then refreshes the font list.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Typeface;
import android.view.View;

import java.util.HashMap;

class EditorFontClickListener implements View.OnClickListener {

    final EditorActivity.FontAdapter adapter;
    final HashMap<String, Integer> attributes;
    final int fontIndex;

    EditorFontClickListener(EditorActivity.FontAdapter adapter, HashMap<String, Integer> attributes, int fontIndex) {
        this.adapter = adapter;
        this.attributes = attributes;
        this.fontIndex = fontIndex;
    }

    @Override
    public void onClick(View v) {
        int fontId = attributes.get("font");
        // A tap on the font already stored for this sticker returns early, so the same typeface
        // file is not loaded again.
        if (fontId == fontIndex) return;

        EditorActivity editor = adapter.activity;

        editor.textSticker.setTypeface(Typeface.createFromFile(editor.fontPaths.get(fontIndex)));

        attributes.put("font", fontIndex);
        // The sticker's id is its index in fontSettings, set when the sticker was added, so this
        // replaces that sticker's entry.
        editor.fontSettings.set(editor.textSticker.getId(), attributes);

        // The chosen index is also kept on the list view as a string tag.
        editor.fontRecycler.setTag("" + fontIndex);
        adapter.notifyDataSetChanged();
    }
}
