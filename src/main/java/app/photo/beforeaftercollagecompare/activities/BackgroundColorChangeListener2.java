package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

/**
 * Fills the background with a solid colour chosen on the bar and drops any selected background
 * preset.
 */
class BackgroundColorChangeListener2 implements ColorSeekBar.OnColorChangeListener {
    final FreeFormActivity activity;

    BackgroundColorChangeListener2(FreeFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChangeListener(int i, int i2, int i3) {
        // the first callback only marks the bar as ready
        if (activity.backgroundColorBar.getTag().toString().equals("0") || activity.overlayPanel.getVisibility() == View.VISIBLE) {
            activity.backgroundColorBar.setTag("1");
            return;
        }
        // The fill bitmap is sized to the image dimensions, not to the container.
        Bitmap createBitmap = Bitmap.createBitmap(activity.imageWidth, activity.imageHeight, Bitmap.Config.ARGB_8888);
        new Canvas(createBitmap).drawColor(i3);
        activity.backgroundImageView.setImageBitmap(createBitmap);
        // A tag of "-1" marks that no preset is selected; the list is then scrolled to the top and
        // the adapter refreshed.
        activity.backgroundList.setTag("-1");
        activity.backgroundList.g(0);
        activity.backgroundAdapter.c();
    }
}
