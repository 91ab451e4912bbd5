package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import cah.photo.beforeaftercollagecompare.other.AppUtils;
import cah.photo.beforeaftercollagecompare.other.BackgroundFactory;

/**
 * Builds the background list, with "blank" first and then the cached jpg/png files, and loads the
 * default background.
 */
class LoadSideBySideBackgroundsTask extends AsyncTask<Void, Void, Void> {
    Drawable background;
    Bitmap previewBitmap;
    final SideBySideActivity activity;


    LoadSideBySideBackgroundsTask(SideBySideActivity activity) {
        this.activity = activity;
    }


    @Override
    protected Void doInBackground(Void... voids) {
        // Index 0 is always "blank", and cached files follow in the order listNames returns them.
        activity.backgroundPaths = new ArrayList<>();
        activity.backgroundPaths.add("blank");
        // A missing folder leaves only "blank", so nothing is decoded or preselected.
        File directory = new File(AppUtils.cacheFile + "/bg");
        if (directory.exists()) {
            for (String name : AppUtils.listNames(directory)) {
                File file = new File(directory.getPath() + "/" + name);
                // The check matches only names ending in "jpg" or "png".
                if ((file.getName().endsWith("jpg")) || (file.getName().endsWith("png"))) {
                    activity.backgroundPaths.add(file.getPath());
                }
            }
        }
        background = BackgroundFactory.create();
        // Index 1 is the first cached file, since index 0 is "blank"; it is read only when present.
        if (activity.backgroundPaths.size() > 1) {
            // Index 1 is the first cached file, since index 0 is "blank".
            previewBitmap = BitmapFactory.decodeFile(activity.backgroundPaths.get(1));
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs on the UI thread after doInBackground has filled backgroundPaths.
        activity.mainLayout.setBackground(background);
        // Cleared first so no earlier picture stays visible when index 4 does not exist.
        activity.backgroundView.setImageDrawable(null);
        activity.backgroundList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.backgroundAdapter = activity.new BackgroundAdapter();
        activity.backgroundList.setAdapter(activity.backgroundAdapter);
        // Index 4 is the preselected background, when the cache holds at least four images.
        if (activity.backgroundPaths.size() > 4) {
            // The tag is the Integer 4 here, not a string, so readers must call toString before
            // parsing.
            activity.backgroundList.setTag(4);
            Glide.with(activity).load(Uri.parse("file://" + activity.backgroundPaths.get(4))).into(activity.backgroundView);
        }
    }
}
