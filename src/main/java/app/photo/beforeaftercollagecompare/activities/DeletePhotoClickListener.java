/*
 * Deletes the file at the preview activity's path, then finishes the preview. The delete's result
 * is not checked, so the preview closes whether or not the file was removed.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.content.DialogInterface;

import java.io.File;

/**
 * Confirms deleting the previewed picture, then closes the preview.
 */
class DeletePhotoClickListener implements DialogInterface.OnClickListener {
    final PreviewActivity activity;

    DeletePhotoClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new File(activity.path).delete();
        activity.finish();
    }
}
