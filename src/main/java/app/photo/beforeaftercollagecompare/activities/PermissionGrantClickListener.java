/*
 * Dialog button handler that closes the dialog first, then asks AppUtils to request
 * WRITE_EXTERNAL_STORAGE for StartActivity, passing on the request code given at construction.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.Manifest;
import android.content.DialogInterface;

import cah.photo.beforeaftercollagecompare.other.AppUtils;

class PermissionGrantClickListener implements DialogInterface.OnClickListener {
    final StartActivity activity;
    final int requestCode;

    PermissionGrantClickListener(StartActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        AppUtils.requestPermissionsIfNeeded(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this.requestCode);
    }
}
