package app.photo.beforeaftercollagecompare.activities;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;

import java.io.InputStream;

/**
 * Decodes a picked image off the main thread and puts it in slot 101 or 102 of the side-by-side
 * screen.
 */
class LoadSideBySideImageTask extends AsyncTask<Void, Void, Bitmap> {
    final SideBySideActivity activity;
    final Uri imageUri;
    final int slot;
    ProgressDialog progressDialog = null;


    LoadSideBySideImageTask(SideBySideActivity activity, Uri imageUri, int slot) {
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
                // Any failure to open, decode or scale leaves the result as null, which shows the
                // "select another image" toast.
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
                this.activity.beforeFrame.setImageBitmap(bitmap);
                this.activity.beforeFrame.setVisibility(View.VISIBLE);
                this.activity.addImage1.setVisibility(View.GONE);
                this.activity.borderBefore.setVisibility(View.GONE);
            } else if (this.slot == 102) {
                this.activity.afterFrame.setImageBitmap(bitmap);
                this.activity.afterFrame.setVisibility(View.VISIBLE);
                this.activity.addImage2.setVisibility(View.GONE);
                this.activity.borderAfter.setVisibility(View.GONE);
            }
            // The hint shows only once: tag "0" plus the shared hintShown gate it, and both are
            // set before it shows.
            if (this.activity.subjectText.getTag().toString().equals("0") && !AppUtils.hintShown) {
                AppUtils.hintShown = true;
                this.activity.subjectText.setVisibility(View.VISIBLE);
                this.activity.subjectText.setAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.alpha_show));
                this.activity.subjectText.setTag("1");
                // The hint is hidden again 5000 ms (5 s) later.
                new Handler().postDelayed(new HideAnimationRunnable(this), 5000L);
            }
        } else {
            Toast.makeText(this.activity, "Please select another image", Toast.LENGTH_SHORT).show();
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
