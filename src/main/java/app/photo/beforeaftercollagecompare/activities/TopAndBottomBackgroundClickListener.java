/*
 * Sets the editor background to the tapped entry of the background list and keeps the current
 * choice as a string index in the list's tag.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;

class TopAndBottomBackgroundClickListener implements View.OnClickListener {
    final TopAndBottomActivity.BackgroundAdapter adapter;
    final int position;

    TopAndBottomBackgroundClickListener(TopAndBottomActivity.BackgroundAdapter backgroundAdapter, int position) {
        adapter = backgroundAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Tapping the current choice does nothing; the tag must already hold an integer string, or
        // parseInt throws.
        if (Integer.parseInt(adapter.activity.bgRecycler.getTag().toString()) == position) {
            return;
        }
        // Choosing an entry resets the color bar to position 0.
        if (adapter.activity.bgColorBar.getColorBarPosition() != 0) {
            adapter.activity.bgColorBar.setColorBarPosition(0);
        }
        adapter.activity.bgRecycler.setTag("" + position);
        // Position 0 clears the background image instead of loading a file.
        if (position == 0) {
            adapter.activity.bgImage.setImageDrawable(null);
        } else {
            Glide.with(adapter.activity).load(Uri.parse("file://" + adapter.activity.backgroundPaths.get(position))).into(adapter.activity.bgImage);
        }
        adapter.notifyDataSetChanged();
    }
}
