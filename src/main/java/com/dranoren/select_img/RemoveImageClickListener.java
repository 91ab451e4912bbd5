/*
 * Removes the picked path at the bound position from OpenGallery's shared list, then calls the
 * Gallery activity's onPostResume.
 */
package com.dranoren.select_img;

import android.view.View;

class RemoveImageClickListener implements View.OnClickListener {
    final Gallery.SelectedImageAdapter adapter;
    final int position;

    RemoveImageClickListener(Gallery.SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Removes by position, then keeps Gallery.mCount in step with the list.
        OpenGallery.selectedPaths.remove(position);
        Gallery.mCount = OpenGallery.selectedPaths.size();
        // The position is fixed at construction, so it indexes the list as it was when the row was
        // bound.
        adapter.gallery.onPostResume();

    }
}
