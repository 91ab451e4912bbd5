/*
 * When a sort option's radio becomes checked in Gallery's dialog, this stores its row as
 * Gallery.sortMode, resorts the fragment's items, redraws the rows and closes the dialog.
 */
package com.dranoren.select_img;

import android.widget.CompoundButton;

class SortOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final Gallery.SortAdapter adapter;
    final int position;

    SortOptionCheckedListener(Gallery.SortAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uncheck events are ignored, so only the newly chosen row acts.
        if (isChecked) {
            Gallery.sortMode = position;
            adapter.gallery.galleryFragment.sortItems();
            adapter.notifyDataSetChanged();
            adapter.gallery.mDialog.dismiss();
        }
    }

}
