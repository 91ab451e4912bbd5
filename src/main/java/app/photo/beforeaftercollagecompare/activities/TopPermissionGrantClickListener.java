/*
 * Dialog click handler for TopActivity: dismisses the dialog, then asks AppUtils to request
 * WRITE_EXTERNAL_STORAGE with the request code stored at construction; the button index is
 * ignored.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.Manifest;
import android.content.DialogInterface;

import cah.photo.beforeaftercollagecompare.other.AppUtils;

class TopPermissionGrantClickListener implements DialogInterface.OnClickListener {
    final TopActivity activity;
    final int requestCode;

    TopPermissionGrantClickListener(TopActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        AppUtils.requestPermissionsIfNeeded(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this.requestCode);
    }
}
