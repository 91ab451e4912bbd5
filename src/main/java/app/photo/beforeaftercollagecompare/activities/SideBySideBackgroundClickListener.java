/*
 * Applies the tapped background in the side-by-side screen. Position 0 clears the background
 * image, and any other position loads that entry's file with Glide. The chosen position is kept as
 * a string tag on the list view, and a tap on the already tagged position does nothing.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;

class SideBySideBackgroundClickListener implements View.OnClickListener {

    final SideBySideActivity.BackgroundAdapter adapter;
    final int position;

    SideBySideBackgroundClickListener(SideBySideActivity.BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The tag must already hold a numeric string, or parseInt throws.
        if (Integer.parseInt(adapter.activity.backgroundList.getTag().toString()) == position) return;
        if (adapter.activity.backgroundColorBar.getColorBarPosition() != 0)
            adapter.activity.backgroundColorBar.setColorBarPosition(0);
        adapter.activity.backgroundList.setTag(position + "");
        if (position == 0) {
            adapter.activity.backgroundView.setImageDrawable(null);
        } else {
            Glide.with(adapter.activity).load(Uri.parse("file://" + adapter.activity.backgroundPaths.get(position)))
                    .into(adapter.activity.backgroundView);
        }
        // Every row is rebound after the tag changes.
        adapter.notifyDataSetChanged();
    }
}
