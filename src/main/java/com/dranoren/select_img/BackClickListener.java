/*
 * Click handler for OpenGallery's back icon that sends the tap through the activity's normal
 * back-press handling.
 */
package com.dranoren.select_img;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final OpenGallery gallery;

    BackClickListener(OpenGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        gallery.onBackPressed();
    }
}
