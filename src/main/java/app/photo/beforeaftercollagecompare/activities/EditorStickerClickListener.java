package app.photo.beforeaftercollagecompare.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cah.photo.beforeaftercollagecompare.other.AppUtils;
import cah.photo.beforeaftercollagecompare.sticker.BitmapSticker;

import java.io.File;

/**
 * Adds the tapped sticker image to the editor's sticker view.
 */
class EditorStickerClickListener implements View.OnClickListener {

    final EditorActivity.StickerAdapter holder;
    final int position;

    EditorStickerClickListener(EditorActivity.StickerAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // The image is decoded with sampling for a 150 by 150 target to limit memory.
            Bitmap stickerBmp = AppUtils.decodeSampledBitmap(new File(holder.activity.stickerPaths.get(position)), 150, 150);
            BitmapSticker sticker = new BitmapSticker(new BitmapDrawable(holder.activity.getResources(), stickerBmp));
            holder.activity.stickerView.addSticker(sticker);
            holder.activity.stickerView.refresh();
            holder.activity.stickerView.setIcons(holder.activity.stickerIcons);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }
}
