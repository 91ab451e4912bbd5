/*
 * Handles a tap on one row of FreeFormActivity's background list, keeping the selected index as a
 * string in the list's tag.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;

class FreeFormThumbClickListener implements View.OnClickListener {
    final FreeFormActivity.BackgroundAdapter owner;
    final int position;

    FreeFormThumbClickListener(FreeFormActivity.BackgroundAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Tapping the row that is already selected does nothing.
        if (Integer.parseInt(owner.activity.backgroundList.getTag().toString()) == position) {
            return;
        }

        // A new background resets the color bar to position 0.
        if (owner.activity.bgColorBar.getColorBarPosition() != 0) {
            owner.activity.bgColorBar.setColorBarPosition(0);
        }

        owner.activity.backgroundList.setTag("" + position);

        // Index 0 is the empty choice and clears the image; any other index loads the file at that
        // path.
        if (position == 0) {
            owner.activity.backgroundView.setImageDrawable(null);
        } else {
            Glide.with(owner.activity).load(Uri.parse("file://" + owner.activity.backgroundPaths.get(position))).into(owner.activity.backgroundView);
        }

        // Rebinding every row redraws the selection highlight.
        owner.notifyDataSetChanged();
    }
}
