/*
 * Builds TopAndBottomActivity's background list off the main thread and then installs the picker.
 * The list always starts with the "blank" entry at index 0, followed by jpg and png files from the
 * cache bg folder, so a missing folder leaves only that entry. The adapter is created in
 * onPostExecute, after the list is complete, so it never sees a partly filled list. The background
 * drawable and the first file's bitmap are also prepared in the background step.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.recyclerview.widget.LinearLayoutManager;

import cah.photo.beforeaftercollagecompare.other.AppUtils;
import cah.photo.beforeaftercollagecompare.other.BackgroundFactory;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

class LoadTopAndBottomBackgroundsTask extends AsyncTask<Void, Void, Void> {
    final TopAndBottomActivity activity;
    Drawable background;
    Bitmap bitmap;

    LoadTopAndBottomBackgroundsTask(TopAndBottomActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.backgroundPaths = new ArrayList<>();
        activity.backgroundPaths.add("blank");
        File directory = new File(AppUtils.cacheFile + "/bg");
        if (directory.exists()) {
            for (String name : AppUtils.listNames(directory)) {
                File file = new File(directory.getPath() + "/" + name);
                if (file.getName().endsWith("jpg") || file.getName().endsWith("png")) {
                    activity.backgroundPaths.add(file.getPath());
                }
            }
        }
        // The layout background drawable is built here and applied later on the main thread.
        background = BackgroundFactory.create();
        // Only read when there is a background file besides "blank".
        if (activity.backgroundPaths.size() > 1) {
            bitmap = BitmapFactory.decodeFile(activity.backgroundPaths.get(1));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Runs on the main thread: it applies the background drawable and clears the preview image
        // before the adapter is set up.
        activity.mainLayout.setBackground(background);
        activity.bgImage.setImageDrawable(null);

        // Rows scroll horizontally in their natural order.
        activity.bgRecycler.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false));
        activity.backgroundAdapter = activity.new BackgroundAdapter();
        activity.bgRecycler.setAdapter(activity.backgroundAdapter);
        // The tag records the initially selected index, 4, which matches the preview loaded below;
        // both are set only when index 4 exists.
        if (activity.backgroundPaths.size() > 4) {
            activity.bgRecycler.setTag(4);
            Glide.with(activity).load(Uri.parse("file://" + activity.backgroundPaths.get(4))).into(activity.bgImage);
        }
    }
}
