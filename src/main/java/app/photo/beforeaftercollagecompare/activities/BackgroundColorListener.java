package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

/**
 * Fills the background with a solid color from the bar at screen size.
 */
class BackgroundColorListener implements ColorSeekBar.OnColorChangeListener {
    final SideBySideActivity activity;


    BackgroundColorListener(SideBySideActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onColorChangeListener(int pos, int alpha, int color) {
        // the first callback (tag "0") only arms the bar; it does not recolor the background
        if (activity.backgroundColorBar.getTag().toString().equals("0") || activity.addTextPanel.getVisibility() == View.VISIBLE) {
            activity.backgroundColorBar.setTag("1");
        } else {
            Bitmap bitmap = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(color);
            activity.backgroundView.setImageBitmap(bitmap);
            // Tag "-1" marks that no preset background is selected; the adapter is then told to
            // refresh.
            activity.backgroundList.setTag("-1");
            activity.backgroundList.scrollToPosition(0);
            activity.backgroundAdapter.notifyDataSetChanged();
        }
    }
}
