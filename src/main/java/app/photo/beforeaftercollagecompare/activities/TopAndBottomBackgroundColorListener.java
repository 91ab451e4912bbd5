/*
 * Turns a seek-bar color into a solid background for the top-and-bottom screen. It skips the first
 * callback, and any callback that arrives while the add-text layout is visible.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

class TopAndBottomBackgroundColorListener implements ColorSeekBar.OnColorChangeListener {
    final TopAndBottomActivity activity;

    TopAndBottomBackgroundColorListener(TopAndBottomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
        // while the tag is still "0" the callback only marks the seek bar as ready
        if (activity.bgColorBar.getTag().toString().equals("0") || activity.addTextLayout.getVisibility() == View.VISIBLE) {
            // Both skipped cases set the tag to "1". Once the tag is "1", only the visibility of
            // the add-text layout decides whether the color gets painted.
            activity.bgColorBar.setTag("1");

        } else {
            // A screen-sized ARGB_8888 bitmap filled with the picked color replaces bgImage's
            // image.
            Bitmap bitmap = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(color);
            activity.bgImage.setImageBitmap(bitmap);
            // The background list gets the tag "-1" and scrolls back to its start before its
            // adapter is refreshed.
            activity.bgRecycler.setTag("-1");
            activity.bgRecycler.scrollToPosition(0);


            activity.backgroundAdapter.notifyDataSetChanged();

        }
    }
}
