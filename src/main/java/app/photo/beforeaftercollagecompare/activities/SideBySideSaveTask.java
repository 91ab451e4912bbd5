/*
 * Saves the side-by-side layout as a PNG file in a fixed "Side By Side Collages" subfolder under
 * an app-named folder in external storage. onPreExecute runs on the UI thread: it shows a blocking
 * dialog, hides the borders, the add-image buttons and the text editing panels, clears the sticker
 * selection and captures the layout into the bitmap field. doInBackground writes the file and asks
 * the media scanner to index it. onPostExecute opens the preview for the file and finishes this
 * screen and the top screen, or shows a retry toast when the result is null.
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

class SideBySideSaveTask extends AsyncTask<Void, Void, File> {

    final SideBySideActivity activity;
    ProgressDialog progressDialog;
    /**
     * Filled on the UI thread before the background step reads it.
     */
    Bitmap bitmap;
    /**
     * This name serves as both the subfolder name and the "name" extra sent to the preview.
     */
    String folderName = "Side By Side Collages";

    SideBySideSaveTask(SideBySideActivity activity) {
        this.activity = activity;
    }

    @Override
    protected File doInBackground(Void... params) {
        File collagesDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + activity.getString(R.string.app_name));

        // mkdir creates only the last level of a path, so the app folder comes first and the
        // subfolder is made inside it.
        if (!collagesDirectory.exists()) {
            collagesDirectory.mkdir();
        }

        File collage = new File(collagesDirectory.getAbsolutePath() + "/" + folderName   );

        if (!collage.exists()) {
            collage.mkdir();
        }

        // The millisecond time keeps names apart between saves, as in IMG-<millis>.png.
        String imageName = "IMG-" + System.currentTimeMillis() + ".png";
        File file = new File(collage, imageName);
        try {
            file.createNewFile();
            // The stream is closed on every path, and a failed compress counts as a failed save.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 50 has no effect.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream)) {
                    return null;
                }
                outputStream.flush();
            }
            // Indexing makes the image visible to gallery apps; the null callback means this
            // method does not wait for the scan.
            MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, new String[]{"image/*"}, null);
            return file;

        } catch (IOException e) {
            e.printStackTrace();

            return null;

        }

    }

    @Override
    protected void onPostExecute(File result) {

        // The dialog was made non-cancelable, so it is dismissed here whatever the outcome.
        progressDialog.dismiss();

        if (result != null) {
            Intent startNavigationIntent = new Intent(activity, PreviewActivity.class);
            startNavigationIntent.putExtra("path", result.getPath());
            startNavigationIntent.putExtra("isFromEditor", true);
            startNavigationIntent.putExtra("name", folderName);
            activity.startActivity(startNavigationIntent);
            activity.finish();
            TopActivity.activity.finish();
            // The ad appears only if it has already loaded; otherwise the call is just logged.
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
        // Borders, add-image buttons, text panels and the sticker selection are all removed before
        // the capture, so none of them appear in the saved image.
        activity.borderBefore.setVisibility(View.GONE);
        activity.borderAfter.setVisibility(View.GONE);
        activity.addImage2.setVisibility(View.GONE);
        activity.addImage1.setVisibility(View.GONE);
        activity.hideTextEditing();
        activity.stickerView.clearSelection();
        bitmap = AppUtils.captureView(activity.editorLayout);
    }
}
