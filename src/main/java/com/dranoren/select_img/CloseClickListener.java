/*
 * Done handler for OpenGallery's fab. When any image is picked, it first clicks the Gallery
 * screen's shared fab, then it finishes this activity in either case.
 */
package com.dranoren.select_img;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final OpenGallery gallery;

    CloseClickListener(OpenGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        if (OpenGallery.selectedPaths.size() > 0)
            Gallery.fab.callOnClick();
        gallery.finish();
    }
}
