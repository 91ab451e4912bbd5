/*
 * Row tap in OpenGallery's sort dialog. The row index is the sortMode code, so row 3 sorts items
 * by the image count of their folder, fewest first, before the dialog closes.
 */
package com.dranoren.select_img;

import android.view.View;

class SortOptionItemClickListener implements View.OnClickListener {
    final OpenGallery.SortOptionAdapter adapter;
    final int position;

    SortOptionItemClickListener(OpenGallery.SortOptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Gallery.sortMode = position;
        adapter.gallery.sortImages();
        adapter.notifyDataSetChanged();
        adapter.gallery.sortDialog.dismiss();
    }

}
