package com.dranoren.select_img;

import android.view.View;

class DateSortClickListener implements View.OnClickListener {
    final Gallery gallery;

    DateSortClickListener(Gallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        // Opens the sort options dialog.
        gallery.showSortDialog();
    }
}
