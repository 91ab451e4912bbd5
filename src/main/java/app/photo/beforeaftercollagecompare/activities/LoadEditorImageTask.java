package app.photo.beforeaftercollagecompare.activities;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;

import java.io.InputStream;

/**
 * Decodes a picked image off the main thread and stores it as the first or second bitmap of the
 * editor.
 */
class LoadEditorImageTask extends AsyncTask<Void, Void, Bitmap> {
    final EditorActivity activity;
    final Uri imageUri;
    final int slot;
    ProgressDialog progressDialog = null;


    LoadEditorImageTask(EditorActivity activity, Uri imageUri, int slot) {
        this.activity = activity;
        this.imageUri = imageUri;
        this.slot = slot;
    }


    @Override
    protected Bitmap doInBackground(Void... voids) {
        Bitmap bitmap = null;
        if (this.imageUri != null) {
            // The picked image's stream is closed once it is read.
            try (InputStream inputStream = this.activity.getContentResolver().openInputStream(this.imageUri)) {
                bitmap = BitmapFactory.decodeStream(inputStream);
                try {
                    // A failed orientation fix is logged and the bitmap keeps its decoded
                    // orientation.
                    bitmap = AppUtils.fixOrientation(bitmap, AppUtils.getRealPathFromUri(this.activity, this.imageUri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any failure to open, decode or scale leaves the result as null.
                bitmap = AppUtils.scaleBitmap(bitmap, this.activity.screenWidth, this.activity.screenHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // progressDialog is created only when the activity was not finishing in onPreExecute.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        if (bitmap != null) {
            if (this.slot == 101) {
                this.activity.bitmapOne = bitmap;
                this.activity.thumbOne.setImageBitmap(bitmap);
                this.activity.thumbSelectOne.setImageResource(R.drawable.img_select);
                // Tag "1" marks the slot as filled.
                this.activity.thumbSelectOne.setTag("1");
                this.activity.thumbSelectOne.setVisibility(View.GONE);
            } else if (this.slot == 102) {
                this.activity.bitmapTwo = bitmap;
                this.activity.thumbTwo.setImageBitmap(bitmap);
                this.activity.thumbSelectTwo.setImageResource(R.drawable.img_select);
                this.activity.thumbSelectTwo.setTag("1");
                this.activity.thumbSelectTwo.setVisibility(View.GONE);
            }
        } else {
            // Here an unusable image also closes the editor, whereas the side-by-side screen only
            // shows a toast.
            Toast.makeText(this.activity, "Please select another image", Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }


    @Override
    protected void onPreExecute() {
        if (!this.activity.isFinishing()) {
            this.progressDialog = new ProgressDialog(this.activity);
            this.progressDialog.setMessage("Please wait");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }
}
