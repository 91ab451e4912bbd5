/*
 * Adds the tapped sticker image to the editor's sticker canvas: it decodes the file at that
 * position, wraps it as a BitmapSticker, shows the selection and applies the editor's control
 * icons.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cah.photo.beforeaftercollagecompare.other.AppUtils;
import cah.photo.beforeaftercollagecompare.sticker.BitmapSticker;

import java.io.File;

class StickerImageClickListener implements View.OnClickListener {
    final TopAndBottomActivity.ImageAdapter adapter;
    final int position;

    StickerImageClickListener(TopAndBottomActivity.ImageAdapter imageAdapter, int position) {
        adapter = imageAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            Bitmap bitmap = AppUtils.decodeSampledBitmap(new File(adapter.activity.stickerPaths.get(position)), 150, 150);
            adapter.activity.stickerView.addSticker(new BitmapSticker(new BitmapDrawable(adapter.activity.getResources(), bitmap)));
            adapter.activity.stickerView.showSelection();
            // The icons are applied again after each add, as StickerSelectListener also does on
            // selection.
            adapter.activity.stickerView.setIcons(adapter.activity.stickerIcons);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
