/*
 * Sorts fragment.items newest first and then reverses it, giving oldest first, while a Loading
 * dialog is shown. For example, times 300, 100, 200 sort to 300, 200, 100 and then reverse to 100,
 * 200, 300. sortItems starts this task for mode 5.
 */
package com.dranoren.select_img.gallery;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.Collections;

class SortByOldestFirstTask extends AsyncTask<String, String, Void> {
    ProgressDialog progressDialog;
    final GalleryFragment fragment;

    SortByOldestFirstTask(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(String... params) {
        Collections.sort(this.fragment.items, new LastModifiedOrderComparator(this));
        Collections.reverse(this.fragment.items);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The adapter holds the same items list, so notifying it shows the reversed order.
        this.fragment.adapter.notifyDataSetChanged();
        this.progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.fragment.getContext());
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setMessage("Loading");
        this.progressDialog.show();
    }
}
