/*
 * Sort-icon handler for OpenGallery that builds and shows a fresh sort dialog through
 * showSortDialog.
 */
package com.dranoren.select_img;

import android.view.View;

class SortDialogClickListener implements View.OnClickListener {
    final OpenGallery gallery;

    SortDialogClickListener(OpenGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        gallery.showSortDialog();
    }
}
