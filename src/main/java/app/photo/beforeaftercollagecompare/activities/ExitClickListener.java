/*
 * Exit handler for StartActivity's dialog: always dismisses it, then on JELLY_BEAN or later resets
 * AppUtils' hintShown and rateLater flags and calls finishAffinity, while older versions only
 * finish this activity.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.os.Build;
import android.view.View;

import cah.photo.beforeaftercollagecompare.other.AppUtils;

class ExitClickListener implements View.OnClickListener {
    final StartActivity activity;

    ExitClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View placeHolder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            AppUtils.hintShown = false;
            AppUtils.rateLater = false;
            activity.exitDialog.dismiss();
            activity.finishAffinity();
        } else {
            activity.exitDialog.dismiss();
            activity.finish();
        }
    }
}
