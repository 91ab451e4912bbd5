package app.photo.beforeaftercollagecompare.activities;

import android.content.DialogInterface;

import java.io.File;

/**
 * Confirms "delete all": on the creations list every album folder goes, on an album every
 * picture; then the screen's list is loaded again.
 */
class DeleteAllClickListener implements DialogInterface.OnClickListener {
    MyCreationListActivity listActivity;
    MyCreationActivity albumActivity;

    DeleteAllClickListener(MyCreationListActivity listActivity) {
        this.listActivity = listActivity;
    }

    DeleteAllClickListener(MyCreationActivity albumActivity) {
        this.albumActivity = albumActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Exactly one field is set, depending on the constructor used, so a null listActivity
        // means this is an album screen.
        if (listActivity != null) {
            for (File folder : listActivity.creations) {
                MyCreationListActivity.deleteRecursively(folder);
            }
            // The deletes run on the UI thread, so they finish before the reload starts.
            new LoadCreationsTask(listActivity).execute();
        } else {
            for (String path : albumActivity.photoPaths) {
                // A failed delete is not reported, and the reload lists whatever files remain.
                new File(path).delete();
            }
            new LoadImagesTask(albumActivity).execute();
        }
    }
}
