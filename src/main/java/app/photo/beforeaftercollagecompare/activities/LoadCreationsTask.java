/*
 * Builds the list of album folders for the creation list screen on a worker thread, then fills its
 * two-column grid. onPreExecute shows a non-cancelable progress dialog unless the activity is
 * finishing. doInBackground replaces activity.creations with each subfolder that countImages
 * reports as holding images. onPostExecute dismisses the dialog, attaches a new CreationAdapter
 * and switches between the grid and the empty-state views.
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

class LoadCreationsTask extends AsyncTask<Void, Void, Void> {
    final MyCreationListActivity activity;
    ProgressDialog progressDialog;

    LoadCreationsTask(MyCreationListActivity creationListActivity) {
        progressDialog = null;
        activity = creationListActivity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Scans <external storage>/<app name>, the parent folder TopAndBottomSaveTask writes albums
        // into.
        String path = Environment.getExternalStorageDirectory().getPath() + "/" + activity.getResources().getString(R.string.app_name);
        // A new list is assigned on the worker thread and read in onPostExecute, so the adapter is
        // built only after the scan completes.
        activity.creations = new ArrayList<>();
        File directory = new File(path);
        if (directory.exists()) {
            // A path that is not a readable directory lists no names.
            for (String fileName : AppUtils.listNames(directory)) {
                File file = new File(directory.getPath() + "/" + fileName);
                // Plain files and folders with no images are skipped, so empty albums are not
                // listed.
                if (file.isDirectory() && activity.countImages(file) > 0) {
                    activity.creations.add(file);
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The dialog is null when onPreExecute found the activity finishing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        activity.creationList.setLayoutManager(new GridLayoutManager(activity, 2));
        activity.adapter = activity.new CreationAdapter();
        activity.creationList.setAdapter(activity.adapter);
        // An empty result hides the grid and the delete-all button and shows the no-photo text
        // instead.
        if (activity.creations.size() > 0) {
            activity.creationList.setVisibility(View.VISIBLE);
            activity.noPhotoText.setVisibility(View.GONE);
            activity.deleteAllButton.setVisibility(View.VISIBLE);
            return;
        } else {
            activity.creationList.setVisibility(View.GONE);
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
