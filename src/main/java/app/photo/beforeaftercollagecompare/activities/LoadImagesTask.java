/*
 * Collects the image paths of one album folder, named by activity.albumName under the app folder,
 * on a worker thread, then shows them in a two-column grid. onPreExecute shows a non-cancelable
 * progress dialog unless the activity is finishing, and doInBackground replaces
 * activity.photoPaths. onPostExecute dismisses the dialog, reverses the list, attaches a new
 * CreationAdapter and switches between the grid and the empty-state views.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

class LoadImagesTask extends AsyncTask<Void, Void, Void> {
    final MyCreationActivity activity;
    ProgressDialog progressDialog;

    LoadImagesTask(MyCreationActivity creationActivity) {
        progressDialog = null;
        activity = creationActivity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // albumName is read from the "name" extra in onCreate, and this task runs from onStart, so
        // it is set by then; a null name would make the path end in "null".
        String path = Environment.getExternalStorageDirectory().getPath() + "/" + activity.getResources().getString(R.string.app_name) + "/" + activity.albumName;
        // A fresh list on each run, so returning to the screen rescans the folder instead of
        // appending to the old results.
        activity.photoPaths = new ArrayList<>();
        File directory = new File(path);
        if (directory.exists()) {
            // A path that is not a readable directory lists no names.
            for (String fileName : AppUtils.listNames(directory)) {
                File file = new File(directory.getPath() + "/" + fileName);
                // Suffix match without a dot and in any case, so any name ending in "jpg" or "png"
                // passes, as the album list counts them; "jpeg" does not.
                if (file.getName().toLowerCase().endsWith("jpg") || file.getName().toLowerCase().endsWith("png")) {
                    activity.photoPaths.add(file.getPath());
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The reversal happens before the adapter is built, so the positions given to click
        // listeners index the reversed list.
        Collections.reverse(activity.photoPaths);
        activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        activity.adapter = activity.new CreationAdapter();
        activity.recyclerView.setAdapter(activity.adapter);
        // Zero paths shows the no-photo text and hides the delete-all button.
        if (activity.photoPaths.size() > 0) {
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.noPhotoText.setVisibility(View.GONE);
            activity.deleteAllButton.setVisibility(View.VISIBLE);
            return;
        } else {
            activity.recyclerView.setVisibility(View.GONE);
            activity.noPhotoText.setVisibility(View.VISIBLE);
            activity.deleteAllButton.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!activity.isFinishing()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
