/*
 * Radio handler in OpenGallery's sort dialog. On check, the row index becomes Gallery.sortMode and
 * sortImages reorders the grid.
 */
package com.dranoren.select_img;

import android.widget.CompoundButton;

class SortOptionItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final OpenGallery.SortOptionAdapter adapter;
    final int position;

    SortOptionItemCheckedListener(OpenGallery.SortOptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only check events act. The adapter then redraws so a single radio is marked, and the
        // dialog closes.
        if (isChecked) {
            Gallery.sortMode = position;
            adapter.gallery.sortImages();
            adapter.notifyDataSetChanged();
            adapter.gallery.sortDialog.dismiss();
        }
    }

}
