/*
 * Removes one image from the picked strip when its remove button is tapped, clears that image's
 * mark in the grid, and updates the shared count and the fab.
 */
package com.dranoren.select_img;

import android.view.View;

class DeselectClickListener implements View.OnClickListener {
    final OpenGallery.SelectedImageAdapter adapter;
    final int position;

    DeselectClickListener(OpenGallery.SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Scans every grid item. Each one whose path occurs, by String.contains, in the removed
        // entry has its flag toggled and its cell redrawn.
        for (int j = 0; j < adapter.gallery.images.size(); j++) {

            if (OpenGallery.selectedPaths.get(position).contains(adapter.gallery.images.get(j).getPath())) {
                OpenGallery.selectionStates.set(j, !OpenGallery.selectionStates.get(j));
                adapter.gallery.galleryAdapter.notifyItemChanged(j);
            }
        }
        // Removal runs after the scan, because the scan still reads the entry at position.
        OpenGallery.selectedPaths.remove(position);
        Gallery.mCount = OpenGallery.selectedPaths.size();
        adapter.gallery.refreshSelectedView();
        // toggle fab visibility
        adapter.gallery.fab.setVisibility(View.GONE);
        // The fab is hidden first and shown again only when picks remain, so it ends visible
        // exactly when the list is non-empty.
        if (OpenGallery.selectedPaths.size() > 0) {
            adapter.gallery.fab.setVisibility(View.VISIBLE);
        }
    }
}
