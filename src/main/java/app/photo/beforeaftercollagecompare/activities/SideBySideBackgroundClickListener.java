package app.photo.beforeaftercollagecompare.activities;

import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Sets the side-by-side background from the chosen list item; position 0 means no image.
 */
class SideBySideBackgroundClickListener implements View.OnClickListener {

    final SideBySideActivity.BackgroundAdapter holder;
    final int position;

    SideBySideBackgroundClickListener(SideBySideActivity.BackgroundAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The bar's tag holds the selected position as a string; clicking the same item does
        // nothing.
        if (Integer.parseInt(holder.activity.backgroundList.getTag().toString()) == position) return;
        // Choosing an image resets the background colour bar to position 0.
        if (holder.activity.backgroundColorBar.getColorBarPosition() != 0)
            holder.activity.backgroundColorBar.setColorBarPosition(0);
        holder.activity.backgroundList.setTag(position + "");
        if (position == 0) {
            holder.activity.backgroundView.setImageDrawable(null);
        } else {
            Glide.with(holder.activity).load(Uri.parse("file://" + holder.activity.backgroundPaths.get(position)))
                    .into(holder.activity.backgroundView);
        }
        holder.notifyDataSetChanged();
    }
}
