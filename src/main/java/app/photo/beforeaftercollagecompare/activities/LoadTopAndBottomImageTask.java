/*
 * Loads a picked image for one half of the top-and-bottom collage. onPreExecute shows a
 * non-cancelable progress dialog unless the activity is finishing. doInBackground opens the Uri,
 * decodes it, tries to fix its orientation and scales it against the activity's screen size.
 * onPostExecute dismisses the dialog and puts the bitmap into the before or after frame chosen by
 * target, or shows a toast if loading failed. A successful load can also fade in a hint text,
 * which TopAndBottomHideRunnable later hides.
 */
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

import java.io.InputStream;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;

class LoadTopAndBottomImageTask extends AsyncTask<Void, Void, Bitmap> {
    /**
     * This stays null when the activity was already finishing, which is why onPostExecute checks
     * it before dismissing.
     */
    ProgressDialog progressDialog = null;
    final TopAndBottomActivity activity;
    final Uri uri;
    /**
     * 101 selects the before frame and 102 the after frame. Any other value places the bitmap in
     * neither frame.
     */
    final int target;

    LoadTopAndBottomImageTask(TopAndBottomActivity activity, Uri uri, int target) {
        this.activity = activity;
        this.uri = uri;
        this.target = target;

    }


    @Override
    protected Bitmap doInBackground(Void... voids) {
        Bitmap bitmap = null;
        if (this.uri != null) {
            // Any failure to open or decode leaves bitmap null, which onPostExecute reports
            // with a toast; the stream is closed once it is read.
            try (InputStream inputStream = activity.getContentResolver().openInputStream(this.uri)) {
                bitmap = BitmapFactory.decodeStream(inputStream);
                // Orientation errors are caught on their own, so the unrotated bitmap still gets
                // scaled and returned.
                try {
                    bitmap = AppUtils.fixOrientation(bitmap, AppUtils.getRealPathFromUri(activity, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bitmap = AppUtils.scaleBitmap(bitmap, activity.screenWidth, activity.screenHeight);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }


    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (bitmap != null) {
            if (target == 101) {
                activity.beforeFrame.setImageBitmap(bitmap);
                activity.beforeFrame.setVisibility(View.VISIBLE);
                activity.borderBeforeImage.setVisibility(View.GONE);
                activity.addImage1Button.setVisibility(View.GONE);
            } else if (target == 102) {
                activity.afterFrame.setImageBitmap(bitmap);
                activity.afterFrame.setVisibility(View.VISIBLE);
                activity.borderAfterImage.setVisibility(View.GONE);
                activity.addImage2Button.setVisibility(View.GONE);
            }

            // The hint needs two conditions: the view's tag must be "0" and the static
            // AppUtils.hintShown flag must be unset. Afterwards both are set, so the hint does not
            // show again.
            if (activity.subjectText.getTag().toString().equals("0") && !AppUtils.hintShown) {
                AppUtils.hintShown = true;
                activity.subjectText.setVisibility(View.VISIBLE);
                activity.subjectText.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_show));
                activity.subjectText.setTag("1");

                Handler handler = new Handler();
                // Hides the hint again after 5000 ms.
                handler.postDelayed(new TopAndBottomHideRunnable(this), 5000);
            }
        } else {
            Toast.makeText(activity, "Please select another image", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {

        if (!activity.isFinishing()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }


    }
}
