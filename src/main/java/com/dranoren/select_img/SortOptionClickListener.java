/*
 * Row tap in Gallery's sort dialog. The row index becomes Gallery.sortMode, the fragment resorts,
 * the rows redraw to move the check, and the dialog closes.
 */
package com.dranoren.select_img;

import android.view.View;

class SortOptionClickListener implements View.OnClickListener {
    final Gallery.SortAdapter adapter;
    final int position;

    SortOptionClickListener(Gallery.SortAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Gallery.sortMode = position;
        adapter.gallery.galleryFragment.sortItems();
        adapter.notifyDataSetChanged();
        adapter.gallery.mDialog.dismiss();
    }

}
