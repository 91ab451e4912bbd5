package app.photo.beforeaftercollagecompare.activities;

import android.content.Intent;
import android.view.View;

import cah.photo.beforeaftercollagecompare.other.AppUtils;

/**
 * Item click handler for one collage cell; remembers the tapped position and returns it to the
 * caller.
 */
class PositionClickListener implements View.OnClickListener {
    final SelectCollageActivity.FrameAdapter holder;
    final int position;

    PositionClickListener(SelectCollageActivity.FrameAdapter frameAdapter, int i) {
        this.holder = frameAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The position is stored as a string tag before the permission check, so it is still
        // available if the permission result arrives later.
        this.holder.activity.gridView.setTag("" + this.position);
        if (AppUtils.requestPermissionsIfNeeded(this.holder.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 201)) {
            Intent intent = this.holder.activity.getIntent();
            intent.putExtra("pos", this.position);
            // -1 is RESULT_OK; the caller's onActivityResult reads "pos" from this intent.
            this.holder.activity.setResult(-1, intent);
            this.holder.activity.finish();
        }
    }
}
