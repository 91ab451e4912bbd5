/*
 * Builds the album list in the background. It queries every external image for its path and bucket
 * name, walks the cursor from the last row to the first, keeps the first row with an existing file
 * for each bucket as that album's cover, and replaces fragment.items in place. A non-cancelable
 * dialog is shown in onPreExecute and dismissed in onPostExecute, which then calls sortItems to
 * order and refresh the list.
 */
package com.dranoren.select_img.gallery;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.dranoren.select_img.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

class LoadImagesTask extends AsyncTask<Void, Void, Void> {
    ProgressDialog progressDialog;
    final GalleryFragment fragment;

    LoadImagesTask(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The projection lists the columns in the opposite order to bucketProjection; this does
        // not matter because each column is found by name.
        Cursor cursor = this.fragment.getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, null, null, null);
        ArrayList<MediaItem> albums = new ArrayList<>(cursor.getCount());
        ArrayList<String> paths = new ArrayList<>(cursor.getCount());
        HashSet<String> seenBuckets = new HashSet<>();
        if (cursor.moveToLast()) {
            do {
                String bucketName = cursor.getString(cursor.getColumnIndex(this.fragment.bucketProjection[0]));
                String path = cursor.getString(cursor.getColumnIndex(this.fragment.bucketProjection[1]));
                File file = new File(path);
                // one entry per bucket, taken from its newest row
                if (file.exists() && !seenBuckets.contains(bucketName)) {
                    // The bucket name becomes the item's name, which ItemClickListener later
                    // passes to loadBucketImages.
                    albums.add(new MediaItem(bucketName, path, file.getPath()));
                    paths.add(path);
                    seenBuckets.add(bucketName);
                }
            } while(cursor.moveToPrevious());
        }

        cursor.close();
        // Clearing and refilling in place keeps the list the adapter holds.
        this.fragment.items.clear();
        this.fragment.items.addAll(albums);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // progressDialog is set in onPreExecute, which runs on the UI thread before
        // doInBackground.
        this.progressDialog.dismiss();
        this.fragment.sortItems();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.fragment.getContext());
        this.progressDialog.setMessage("Please wait");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }
}
