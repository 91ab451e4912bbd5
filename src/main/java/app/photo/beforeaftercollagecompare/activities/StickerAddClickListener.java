/*
 * Adds the sticker file at the row's position to FreeFormActivity's sticker view as a bitmap
 * sticker.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cah.photo.beforeaftercollagecompare.other.AppUtils;
import cah.photo.beforeaftercollagecompare.sticker.BitmapSticker;

import java.io.File;

class StickerAddClickListener implements View.OnClickListener {
    final FreeFormActivity.StickerAdapter owner;
    final int position;

    StickerAddClickListener(FreeFormActivity.StickerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The file is decoded as a sampled bitmap bounded by 150 × 150 and wrapped as a
        // BitmapSticker. The sticker is then added, the view refreshed and the shared handle icons
        // set again. Any exception stops the remaining steps and is only printed.
        try {
            Bitmap stickerBitmap = AppUtils.decodeSampledBitmap(new File(owner.activity.stickerPaths.get(position)), 150, 150);
            owner.activity.stickerView.addSticker(new BitmapSticker(new BitmapDrawable(owner.activity.getResources(), stickerBitmap)));
            owner.activity.stickerView.refresh();
            owner.activity.stickerView.setIcons(owner.activity.stickerIcons);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
