/*
 * Builds the free-form screen's background choices off the main thread, then wires them into the
 * UI. doInBackground replaces activity.backgroundPaths with "blank" followed by each jpg or png
 * found in the cache's bg folder, creates the default background drawable and decodes the first
 * image found. onPostExecute runs on the main thread: it applies the drawable, sets up the
 * horizontal background list and its adapter, then schedules a DelayedImageLoadRunnable for 200 ms
 * later.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import cah.photo.beforeaftercollagecompare.other.AppUtils;
import cah.photo.beforeaftercollagecompare.other.BackgroundFactory;

class LoadFreeFormBackgroundsTask extends AsyncTask<Void, Void, Void> {

    Bitmap bitmap;
    Drawable background;
    final FreeFormActivity activity;

    LoadFreeFormBackgroundsTask(FreeFormActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {


        activity.backgroundPaths = new ArrayList<>();
        // Index 0 always holds the blank entry, so real images start at index 1.
        activity.backgroundPaths.add("blank");
        File directory = new File(AppUtils.cacheFile + "/bg");
        if (directory.exists()) {
            // A directory that cannot be read lists no names.
            for (String name : AppUtils.listNames(directory)) {
                File file = new File(directory.getPath() + "/" + name);
                // The suffix test is case-sensitive and does not check for a dot. "a.JPG" is
                // skipped, while a name such as "mypng" is kept.
                if ((file.getName().endsWith("jpg") || (file.getName().endsWith("png")))) {
                    activity.backgroundPaths.add(file.getPath());
                }
            }


        }

        background = BackgroundFactory.create();
        // Only read when at least one jpg or png was found besides "blank".
        if (activity.backgroundPaths.size() > 1) {
            bitmap = BitmapFactory.decodeFile(activity.backgroundPaths.get(1));
        }


        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        activity.mainLayout.setBackground(background);
        // The preview is cleared here and refilled only when the list has a fifth entry.
        activity.backgroundView.setImageDrawable(null);

        activity.backgroundList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.backgroundAdapter = activity.new BackgroundAdapter();
        // Only when there are at least five entries (blank plus four images) is index 4
        // preselected: "4" is stored as the list's tag and that file is loaded into backgroundView
        // with Glide.
        if (activity.backgroundPaths.size() > 4) {
            activity.backgroundList.setTag(String.valueOf(4));
            Glide
                    .with(activity)
                    .load(Uri.parse("file://" + activity.backgroundPaths.get(4)))
                    .into(activity.backgroundView);
        }

        activity.backgroundList.setAdapter(activity.backgroundAdapter);

        // The Handler is created on the main thread inside onPostExecute, so the runnable also
        // runs there after 200 ms.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedImageLoadRunnable(this), 200);


    }
}
