/*
 * Closes the Gallery activity's mDialog when the bound view is clicked, and leaves selection and
 * sort state untouched.
 */
package com.dranoren.select_img;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final Gallery gallery;

    DismissDialogClickListener(Gallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        gallery.mDialog.dismiss();
    }
}
