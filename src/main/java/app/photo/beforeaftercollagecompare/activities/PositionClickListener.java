/*
 * Handles a tap on one collage in SelectCollageActivity's grid. It tags the grid view with the
 * tapped position and, when the storage permission check returns true, hands the position back to
 * the caller as an OK result and closes the selection screen.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cah.photo.beforeaftercollagecompare.other.AppUtils;

class PositionClickListener implements View.OnClickListener {
    final SelectCollageActivity.FrameAdapter adapter;
    final int position;

    PositionClickListener(SelectCollageActivity.FrameAdapter frameAdapter, int position) {
        this.adapter = frameAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Set before the permission check, so the tag holds this position even when no result is
        // sent yet.
        this.adapter.activity.gridView.setTag("" + this.position);
        if (AppUtils.requestPermissionsIfNeeded(this.adapter.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201)) {
            Intent intent = this.adapter.activity.getIntent();
            intent.putExtra("pos", this.position);
            // The caller's onActivityResult reads "pos" from this intent.
            this.adapter.activity.setResult(Activity.RESULT_OK, intent);
            this.adapter.activity.finish();
        }
    }
}
