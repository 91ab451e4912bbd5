/*
 * Saves the free-form screen as a PNG file in a fixed "Free Form Collages" subfolder under an
 * app-named folder in external storage. onPreExecute runs on the UI thread: it shows a blocking
 * dialog, ends text editing, clears the sticker selection and captures the editor layout into the
 * bitmap field. doInBackground writes that bitmap and asks the media scanner to index it.
 * onPostExecute opens the preview for the file and finishes this screen and the top screen, or
 * shows a retry toast when the result is null.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class FreeFormSaveTask extends AsyncTask<Void, Void, File> {

    final FreeFormActivity activity;
    ProgressDialog progressDialog;
    /**
     * Captured on the UI thread in onPreExecute and read on the worker thread in doInBackground.
     */
    Bitmap bitmap;
    /**
     * This name is used both as the subfolder name and as the "name" extra sent to the preview.
     */
    String folderName = "Free Form Collages";

    FreeFormSaveTask(FreeFormActivity activity) {
        this.activity = activity;
    }

    @Override
    protected File doInBackground(Void... params) {
        File collagesDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getString(R.string.app_name));

        // mkdir creates only the last level of a path, so the app folder is made before the
        // subfolder inside it.
        if (!collagesDirectory.exists()) {
            collagesDirectory.mkdir();
        }

        File collage = new File(collagesDirectory.getAbsolutePath() + "/" + folderName   );

        if (!collage.exists()) {
            collage.mkdir();
        }

        // The millisecond time in the name, as in IMG-<millis>.png, separates saves made at
        // different moments.
        String imageName = "IMG-" + System.currentTimeMillis() + ".png";
        File file = new File(collage, imageName);
        try {
            file.createNewFile();
            // The stream is closed on every path, and a failed compress counts as a failed save.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 50 does not change the output.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream)) {
                    return null;
                }
                outputStream.flush();
            }
            // Indexing makes the file visible to gallery apps; the null callback means this method
            // does not wait for the scan.
            MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, new String[]{"image/*"}, null);
            return file;

        } catch (IOException e) {
            e.printStackTrace();

            return null;

        }

    }

    @Override
    protected void onPostExecute(File result) {

        // The dialog cannot be cancelled by the user, so it is dismissed here on both outcomes.
        progressDialog.dismiss();

        if (result != null) {
            Intent startNavigationIntent = new Intent(activity, PreviewActivity.class);
            startNavigationIntent.putExtra("path", result.getPath());
            startNavigationIntent.putExtra("isFromEditor", true);
            startNavigationIntent.putExtra("name", folderName);
            activity.startActivity(startNavigationIntent);
            activity.finish();
            TopActivity.activity.finish();
            // The interstitial is shown only if it has already loaded; otherwise the call is just
            // logged.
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
        // Text editing is ended and the selection cleared before the capture, so handles and
        // panels are not saved in the image.
        activity.finishTextEditing();
        activity.stickerView.clearSelection();
        bitmap = AppUtils.captureView(activity.editorLayout);
    }
}
