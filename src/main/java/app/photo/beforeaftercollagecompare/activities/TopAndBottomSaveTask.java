/*
 * Saves the top-and-bottom collage as a PNG in the app folder's "Top And Bottom Collages" album
 * and opens it in PreviewActivity. onPreExecute, on the main thread, shows a progress dialog,
 * hides the borders, add buttons, text panel and sticker selection, then captures editorLayout
 * into bitmap so those controls stay out of the image. doInBackground writes the file, asks the
 * media scanner to index it, and returns null on failure. onPostExecute then either opens the
 * preview and closes the editor screens or shows a retry toast.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class TopAndBottomSaveTask extends AsyncTask<Void, Void, File> {
    String albumName;
    final TopAndBottomActivity activity;
    Bitmap bitmap;
    ProgressDialog progressDialog;

    TopAndBottomSaveTask(TopAndBottomActivity topAndBottomActivity) {
        activity = topAndBottomActivity;
        // Folder name under the app folder; LoadCreationsTask lists it as an album, and it is
        // passed on as the "name" extra.
        albumName = "Top And Bottom Collages";
    }

    @Override
    protected File doInBackground(Void... params) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getString(R.string.app_name));
        if (!file.exists()) {
            // mkdir creates one level, so the app folder is made before the album folder; its
            // result is not checked, so a failure shows up as an IOException from createNewFile.
            file.mkdir();
        }
        file = new File(file.getAbsolutePath() + "/" + albumName);
        if (!file.exists()) {
            file.mkdir();
        }
        // The name comes from the current time in milliseconds, so repeated saves get distinct
        // names.
        String fileName = "IMG-" + System.currentTimeMillis() + ".png";
        File imageFile = new File(file, fileName);
        try {
            imageFile.createNewFile();
            // The stream is closed on every path, and a failed compress counts as a failed save.
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                // PNG is lossless, so the quality argument 50 does not change the output.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream)) {
                    return null;
                }
                outputStream.flush();
            }
            MediaScannerConnection.scanFile(activity, new String[]{
                    imageFile.getAbsolutePath()
            }, new String[]{
                    "image/*"
            }, null);
            return imageFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(File file) {
        progressDialog.dismiss();
        if (file != null) {
            Intent intent = new Intent(activity, PreviewActivity.class);
            intent.putExtra("path", file.getPath());
            intent.putExtra("isFromEditor", true);
            intent.putExtra("name", albumName);
            activity.startActivity(intent);
            activity.finish();
            // Also finishes TopActivity through its static field, so Back from the preview returns
            // to neither this screen nor that one.
            TopActivity.activity.finish();
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        } else {
            Toast.makeText(activity, "Try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        activity.borderBeforeImage.setVisibility(View.GONE);
        activity.borderAfterImage.setVisibility(View.GONE);
        activity.addImage2Button.setVisibility(View.GONE);
        activity.addImage1Button.setVisibility(View.GONE);
        activity.hideAddTextPanel();
        activity.stickerView.clearSelection();
        bitmap = AppUtils.captureView(activity.editorLayout);
    }
}
