/*
 * Retry button handler for SelectCollageActivity's permission-denied dialog. It closes the dialog
 * and, for request code 201 only, asks again through AppUtils for storage write access under the
 * same code.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.Manifest;
import android.content.DialogInterface;

import cah.photo.beforeaftercollagecompare.other.AppUtils;

class PermissionRetryClickListener implements DialogInterface.OnClickListener {
    final SelectCollageActivity activity;
    final int requestCode;

    PermissionRetryClickListener(SelectCollageActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (this.requestCode == 201) {
            AppUtils.requestPermissionsIfNeeded(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this.requestCode);
        }
    }
}
