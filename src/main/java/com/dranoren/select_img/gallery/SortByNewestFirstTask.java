/*
 * Sorts fragment.items newest first by file modification time on a background thread while an
 * indeterminate Loading dialog is shown. onPostExecute refreshes the adapter and then dismisses
 * the dialog. sortItems starts this task for mode 4.
 */
package com.dranoren.select_img.gallery;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.Collections;

class SortByNewestFirstTask extends AsyncTask<String, String, Void> {
    ProgressDialog progressDialog;
    final GalleryFragment fragment;

    SortByNewestFirstTask(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(String... params) {
        // The comparator reads the modification time of both files on every comparison.
        Collections.sort(this.fragment.items, new LastModifiedComparator(this));
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.fragment.adapter.notifyDataSetChanged();
        this.progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.fragment.getContext());
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setMessage("Loading");
        this.progressDialog.show();
        super.onPreExecute();
    }
}
