/*
 * Saves the editor's composed frame as a PNG file in three steps. onPreExecute runs on the UI
 * thread: it shows a blocking dialog, hides the panels and selection markers, and captures the
 * frame into the bitmap field. doInBackground writes that bitmap under a folder named after the
 * app, inside a subfolder named after the collage, and asks the media scanner to index the file.
 * onPostExecute opens the preview for the new file and finishes earlier screens, or shows a retry
 * toast when the save returned null.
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

class EditorSaveTask extends AsyncTask<Void, Void, File> {

    final EditorActivity editor;
    ProgressDialog progressDialog;
    /**
     * Captured on the UI thread in onPreExecute and read on the worker thread in doInBackground.
     */
    Bitmap bitmap;

    EditorSaveTask(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    protected File doInBackground(Void... params) {
        File collagesDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + editor.getString(R.string.app_name));

        // mkdir creates only the last level of a path, so the app folder is created here before
        // the collage subfolder inside it.
        if (!collagesDirectory.exists()) {
            collagesDirectory.mkdir();
        }

        File collage = new File(collagesDirectory.getAbsolutePath() + "/"+editor.collageName   );

        if (!collage.exists()) {
            collage.mkdir();
        }

        // The name takes the current time in milliseconds, as in IMG-<millis>.png, so saves made
        // at different moments get different names.
        String imageName = "IMG-" + System.currentTimeMillis() + ".png";
        File file = new File(collage, imageName);
        try {
            file.createNewFile();
            // The stream is closed on every path, and a failed compress counts as a failed save.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 50 has no effect on the output.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream)) {
                    return null;
                }
                outputStream.flush();
            }
            // Indexing makes the new image visible to gallery apps; with a null callback, this
            // method does not wait for the scan to finish.
            MediaScannerConnection.scanFile(editor, new String[]{file.getAbsolutePath()}, new String[]{"image/*"}, null);
            return file;

        } catch (IOException e) {
            e.printStackTrace();

            return null;

        }

    }

    @Override
    protected void onPostExecute(File result) {

        // The dialog was made non-cancelable, so it must be dismissed here on both outcomes.
        progressDialog.dismiss();

        if (result != null) {
            Intent previewIntent = new Intent(editor, PreviewActivity.class);
            previewIntent.putExtra("path", result.getPath());
            previewIntent.putExtra("isFromEditor", true);
            previewIntent.putExtra("name",  editor.collageName);
            editor.startActivity(previewIntent);
            // Finishing the earlier screens means back navigation from the preview skips them.
            TopActivity.activity.finish();
            try {
                // Any exception here is ignored, for example when no selection screen instance is
                // set, so the rest of the success path still runs.
                SelectCollageActivity.instance.finish();
            } catch (Exception e) {

            }
            editor.finish();
            // The ad is shown only when it has already loaded; otherwise the call is just logged.
            if (editor.interstitialAd.isLoaded()) {
                editor.interstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

        } else {
            Toast.makeText(editor, "Try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(editor);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Panels, selection handles and thumb markers are hidden before the capture so they do not
        // appear in the saved image.
        editor.hideEditors();
        editor.stickerView.clearSelection();
        editor.thumbSelectOne.setVisibility(View.GONE);
        editor.thumbSelectTwo.setVisibility(View.GONE);
        bitmap = AppUtils.captureView(editor.editorFrame);
    }
}
