/*
 * Delegates the click to the Gallery activity's returnResult. This class holds nothing beyond that
 * reference.
 */
package com.dranoren.select_img;

import android.view.View;

class ReturnResultClickListener implements View.OnClickListener {
    final Gallery gallery;

    ReturnResultClickListener(Gallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        gallery.returnResult();
    }
}
