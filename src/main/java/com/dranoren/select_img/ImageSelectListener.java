/*
 * Handles taps on grid cells in OpenGallery. It picks an unpicked image up to
 * Gallery.maxSelection, or unpicks a picked one, and keeps the strip, the shared count and the fab
 * in step. Picks live in two shared static lists, the ordered paths and the per-position flags,
 * and this code changes both together.
 */
package com.dranoren.select_img;

import android.view.View;
import android.widget.Toast;

class ImageSelectListener implements OpenGallery.OnItemClickListener {
    final OpenGallery gallery;

    ImageSelectListener(OpenGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onItemClick(View view, int position) {


        // At the limit, tapping an unpicked image only shows a toast, and neither branch below
        // acts on it. For example, with maxSelection 3 and 3 paths held, a fourth pick is refused.
        if (OpenGallery.selectedPaths.size() == Gallery.maxSelection && OpenGallery.selectionStates.get(position).equals(false)) {
            Toast.makeText(gallery, "Maximum " + Gallery.maxSelection + " images allowed", Toast.LENGTH_SHORT).show();
        }
        if (!OpenGallery.selectionStates.get(position).equals(true) && OpenGallery.selectedPaths.size() < Gallery.maxSelection) {

            // New picks go to the end of the path list, so the strip shows images in pick order.
            OpenGallery.selectedPaths.add(gallery.images.get(position).getPath());
            OpenGallery.selectionStates.set(position, !OpenGallery.selectionStates.get(position));
            gallery.galleryAdapter.notifyItemChanged(position);
            gallery.refreshSelectedView();
            // Scroll right to added Image
            gallery.selectedRecycler.scrollToPosition(OpenGallery.selectedPaths.size() - 1);
        } else if (OpenGallery.selectionStates.get(position).equals(true)) {

            // The path and the flag change only when the path is found, so the two lists stay in
            // step.
            if (OpenGallery.selectedPaths.indexOf(gallery.images.get(position).getPath()) != -1) {
                OpenGallery.selectedPaths.remove(OpenGallery.selectedPaths.indexOf(gallery.images.get(position).getPath()));
                OpenGallery.selectionStates.set(position, !OpenGallery.selectionStates.get(position));
                gallery.galleryAdapter.notifyItemChanged(position);
            }
            gallery.refreshSelectedView();
        }
        // The count is refreshed on every tap, including refused ones.
        Gallery.mCount = OpenGallery.selectedPaths.size();
        // toggle fab visibility
        gallery.fab.setVisibility(View.GONE);
        if (OpenGallery.selectedPaths.size() > 0) {
            gallery.fab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
