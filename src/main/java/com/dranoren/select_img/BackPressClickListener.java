/*
 * Forwards a click to the Gallery activity's onBackPressed, so the view acts like the system back
 * key.
 */
package com.dranoren.select_img;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final Gallery gallery;

    BackPressClickListener(Gallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        gallery.onBackPressed();
    }
}
