/*
 * Close-icon handler for OpenGallery's sort dialog. That dialog is non-cancelable, so this is the
 * way to close it without picking an option.
 */
package com.dranoren.select_img;

import android.view.View;

class DismissSortDialogListener implements View.OnClickListener {
    final OpenGallery gallery;

    DismissSortDialogListener(OpenGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        gallery.sortDialog.dismiss();
    }
}
