package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.FrameLayout;

import java.util.HashMap;

import cah.photo.beforeaftercollagecompare.other.AppUtils;
import cah.photo.beforeaftercollagecompare.other.CollageTemplates;
import cah.photo.beforeaftercollagecompare.other.Point;

/**
 * Loads the two frame mask images for the current collage and frame, then sizes and places the
 * photo views.
 */
class LoadFrameMasksTask extends AsyncTask<Void, Void, Void> {
    Bitmap frameBitmap1;
    Bitmap frameBitmap2;
    final EditorActivity activity;


    LoadFrameMasksTask(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    protected Void doInBackground(Void... voids) {
        frameBitmap1 = BitmapFactory.decodeFile(AppUtils.cacheFile + "/" + activity.collageName.replace(" ", "") + "/frame/" + activity.framePos + "/s1.png");
        // The mask is scaled from base to screen size, e.g. a 540 px width with base 1080 on a 720
        // screen gives 360.
        frameBitmap1 = Bitmap.createScaledBitmap(frameBitmap1, activity.screenWidth * frameBitmap1.getWidth() / activity.baseWidth, activity.screenHeight * frameBitmap1.getHeight() / activity.baseHeight, false);
        frameBitmap2 = BitmapFactory.decodeFile(AppUtils.cacheFile + "/" + activity.collageName.replace(" ", "") + "/frame/" + activity.framePos + "/s2.png");
        frameBitmap2 = Bitmap.createScaledBitmap(frameBitmap2, activity.screenWidth * frameBitmap2.getWidth() / activity.baseWidth, activity.screenHeight * frameBitmap2.getHeight() / activity.baseHeight, false);
        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        new CollageTemplates();
        // Offsets are keyed by collage name without spaces, then frame position, then slot 0 or 1.
        HashMap<Integer, Point> template = CollageTemplates.templatesByCategory.get(activity.collageName.replace(" ", "")).get(activity.framePos);
        Point firstOffset = template.get(0);
        if (activity.bitmapOne != null) {
            activity.thumbOne.setImageBitmap(activity.bitmapOne);
        }
        if (activity.bitmapTwo != null) {
            activity.thumbTwo.setImageBitmap(activity.bitmapTwo);
        }
        activity.thumbOne.setMask(frameBitmap1);
        activity.thumbTwo.setMask(frameBitmap2);
        FrameLayout.LayoutParams firstFrameParams = new FrameLayout.LayoutParams(frameBitmap1.getWidth(), frameBitmap1.getHeight());
        // Offsets use the same base-to-screen ratio as the masks, so the views line up with the
        // scaled frames.
        firstFrameParams.leftMargin = (activity.screenWidth * firstOffset.x / activity.baseWidth);
        firstFrameParams.topMargin = (activity.screenHeight * firstOffset.y / activity.baseHeight);
        activity.thumbFrameOne.setLayoutParams(firstFrameParams);
        activity.thumbFrameOne.invalidate();
        Point secondOffset = template.get(1);
        FrameLayout.LayoutParams secondFrameParams = new FrameLayout.LayoutParams(frameBitmap2.getWidth(), frameBitmap2.getHeight());
        secondFrameParams.leftMargin = (activity.screenWidth * secondOffset.x / activity.baseWidth);
        secondFrameParams.topMargin = (activity.screenHeight * secondOffset.y / activity.baseHeight);
        activity.thumbFrameTwo.setLayoutParams(secondFrameParams);
        activity.thumbFrameTwo.invalidate();
    }
}
