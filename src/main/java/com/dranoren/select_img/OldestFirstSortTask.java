/*
 * Sorts OpenGallery's images oldest first on a background thread behind a Loading dialog. It then
 * rebuilds the position-based selection flags and refreshes the grid.
 */
package com.dranoren.select_img;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.Collections;

class OldestFirstSortTask extends AsyncTask<String, String, Void> {
    final OpenGallery gallery;
    ProgressDialog progressDialog;

    OldestFirstSortTask(OpenGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    protected Void doInBackground(String... params) {
        Collections.sort(gallery.images, new ModifiedDateComparator(this));
        // The comparator puts newest first, so reversing gives oldest first. Items with equal
        // times come out in the reverse of their prior order.
        Collections.reverse(gallery.images);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        for (int i = 0; i < OpenGallery.selectionStates.size(); i++) {
            OpenGallery.selectionStates.set(i, OpenGallery.selectedPaths.contains(gallery.images.get(i).getPath()));
        }
        gallery.galleryAdapter.notifyDataSetChanged();
        progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        // The dialog is created on the UI thread before the work starts, and onPostExecute
        // dismisses it.
        progressDialog = new ProgressDialog(gallery);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading");
        progressDialog.show();
    }
}
