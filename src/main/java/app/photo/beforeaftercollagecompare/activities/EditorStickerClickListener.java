/*
 * Adds the image sticker at the tapped list position to the editor's sticker canvas.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cah.photo.beforeaftercollagecompare.other.AppUtils;
import cah.photo.beforeaftercollagecompare.sticker.BitmapSticker;

import java.io.File;

class EditorStickerClickListener implements View.OnClickListener {

    final EditorActivity.StickerAdapter adapter;
    final int position;

    EditorStickerClickListener(EditorActivity.StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // Decodes the sticker file at this position, passing 150 by 150 as the requested size.
            Bitmap stickerBmp = AppUtils.decodeSampledBitmap(new File(adapter.activity.stickerPaths.get(position)), 150, 150);
            BitmapSticker sticker = new BitmapSticker(new BitmapDrawable(adapter.activity.getResources(), stickerBmp));
            adapter.activity.stickerView.addSticker(sticker);
            adapter.activity.stickerView.refresh();
            // The editor's control icons are applied after the new sticker is added and the canvas
            // refreshed.
            adapter.activity.stickerView.setIcons(adapter.activity.stickerIcons);

        } catch (Exception e) {

            // Any failure while decoding or adding is printed, and the tap has no other effect.
            e.printStackTrace();

        }
    }
}
