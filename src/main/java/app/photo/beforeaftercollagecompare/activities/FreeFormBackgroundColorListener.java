/*
 * Paints a color picked on the free-form background bar into a screen-sized bitmap for the
 * background view, then tags the background list "-1", scrolls it to the start and refreshes its
 * adapter.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

class FreeFormBackgroundColorListener implements ColorSeekBar.OnColorChangeListener {
    final FreeFormActivity activity;

    FreeFormBackgroundColorListener(FreeFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
        // the first callback only marks the bar as ready
        if (activity.bgColorBar.getTag().toString().equals("0") || activity.addTextPanel.getVisibility() == View.VISIBLE) {
            // The tag is also set while the text panel is visible, so colors picked then never
            // repaint the background.
            activity.bgColorBar.setTag("1");
            return;
        }
        // A 1080 by 1920 screen gives 1080·1920·4 bytes, about 8.3 MB, for every color change.
        Bitmap bitmap = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        activity.backgroundView.setImageBitmap(bitmap);
        activity.backgroundList.setTag("-1");
        activity.backgroundList.scrollToPosition(0);
        activity.backgroundAdapter.notifyDataSetChanged();
    }
}
