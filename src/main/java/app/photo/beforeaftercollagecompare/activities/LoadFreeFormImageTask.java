/*
 * Loads a picked image off the main thread and places it in the free-form editor. onPreExecute
 * shows a blocking progress dialog, doInBackground decodes the URI's stream and scales it to the
 * screen size, and onPostExecute closes the dialog and applies the bitmap. Mode 101 adds a new
 * touchable ImageView at a random spot in editorFrame; mode 102 swaps the bitmap of the activity's
 * iconView, which must be set beforehand. A null result ends in a toast instead.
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
import android.widget.ImageView;
import android.widget.Toast;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;
import cah.photo.beforeaftercollagecompare.touch.MultiTouchListener;

import java.io.InputStream;

class LoadFreeFormImageTask extends AsyncTask<Void, Void, Bitmap> {
    final FreeFormActivity activity;
    final Uri imageUri;
    /**
     * Only 101 and 102 have effects; any other value with a decoded bitmap does nothing after the
     * dialog closes.
     */
    final int mode;
    ProgressDialog progressDialog = null;

    LoadFreeFormImageTask(FreeFormActivity activity, Uri imageUri, int mode) {
        this.activity = activity;
        this.imageUri = imageUri;
        this.mode = mode;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        Bitmap bitmap = null;
        if (imageUri != null) {
            // The picked image's stream is closed once it is read.
            try (InputStream inputStream = activity.getContentResolver().openInputStream(imageUri)) {
                bitmap = BitmapFactory.decodeStream(inputStream);
                bitmap = AppUtils.scaleBitmap(bitmap, activity.screenWidth, activity.screenHeight);
            } catch (Exception e) {
                // Failures are only printed; the method returns whatever bitmap holds, which is
                // null when opening or decoding threw.
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        // progressDialog stays null if onPreExecute saw the activity finishing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (result != null) {
            // 101 adds a new image, 102 replaces the selected one
            if (mode == 101) {
                ImageView imageview = new ImageView(activity);
                imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageview.setImageBitmap(result);
                imageview.setOnTouchListener(
                        new MultiTouchListener(activity.getTouchListener())
                );
                // The view is added before its layout params are read, because getLayoutParams
                // stays null until addView assigns default params.
                activity.editorFrame.addView(imageview);
                imageview.setPadding(activity.padding, activity.padding, activity.padding, activity.padding);
                imageview.getLayoutParams().width = activity.cellWidth;
                imageview.getLayoutParams().height = activity.cellHeight;
                // Centres the image using the leftover space, e.g. a 1000 px container and a 600
                // px image give randomInt(400).
                imageview.setTranslationX(activity.randomInt(activity.editorFrame.getWidth() - activity.cellWidth));
                imageview.setTranslationY(activity.randomInt(activity.editorFrame.getHeight() - activity.cellHeight));
                // The hint shows only once: the tag moves from "0" to "1" and hintShown is set.
                if (activity.subjectText.getTag().toString().equals("0") && !AppUtils.hintShown) {
                    AppUtils.hintShown = true;
                    activity.subjectText.setVisibility(View.VISIBLE);
                    activity.subjectText.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_show));
                    activity.subjectText.setTag("1");
                    // new Handler() binds to the calling thread's looper; onPostExecute runs on
                    // the main thread, so the hide also runs there.
                    new Handler().postDelayed(
                            new FreeFormDelayedHideRunnable(this),
                            5000L
                    );
                }
            } else if (mode == 102) {
                // Only the bitmap changes; the view keeps its position, size and touch listener.
                activity.iconView.setImageBitmap(result);
            }
        } else {
            Toast.makeText(activity, "Please select another image", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
        // No dialog is shown for an activity that is already closing.
        if (!activity.isFinishing()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please wait");
            // Not cancelable, so only onPostExecute closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
