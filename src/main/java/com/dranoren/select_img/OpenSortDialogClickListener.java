/*
 * Opens the Gallery activity's sort dialog through showSortDialog when the bound view is clicked.
 */
package com.dranoren.select_img;

import android.view.View;

class OpenSortDialogClickListener implements View.OnClickListener {
    final Gallery gallery;

    OpenSortDialogClickListener(Gallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        gallery.showSortDialog();
    }
}
