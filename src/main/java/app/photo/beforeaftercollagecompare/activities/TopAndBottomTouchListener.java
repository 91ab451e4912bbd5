/*
 * Detects double taps on the before and after frames and opens the shared edit/remove popup for
 * the tapped slot. Each press clears sticker selection and hides the add-text panel. The last
 * press's time and view are kept in the activity's lastTapTime and lastTappedView. A double tap
 * maps beforeFrame to code 101 and afterFrame to 102 and hands that code to
 * EditImageClickListener. Every path returns false.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cah.photo.beforeaftercollagecompare.R;

class TopAndBottomTouchListener implements View.OnTouchListener {
    final TopAndBottomActivity activity;

    TopAndBottomTouchListener(TopAndBottomActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.stickerView.clearSelection();
                activity.hideAddTextPanel();
                // The background never counts as a tap and leaves the stored time alone, so
                // touching it between two frame taps keeps the pending tap.
                if (view == activity.bgImage) {
                    return false;
                }
                // a second tap on the same view within 300 ms opens the edit/remove popup
                if (System.currentTimeMillis() - activity.lastTapTime < 300.0) {
                    // Zeroing the time makes the next press start a fresh pair.
                    activity.lastTapTime = 0;
                    if (activity.lastTappedView != view) {
                        return false;
                    }
                    // requestCode stays 0 for a view that is neither frame; then no popup opens
                    // and the press is not recorded.
                    int requestCode = 0;
                    if (view == activity.beforeFrame) {
                        requestCode = 101;
                    } else if (view == activity.afterFrame) {
                        requestCode = 102;
                    }
                    if (requestCode != 0) {
                        Dialog dialog = new Dialog(activity);
                        dialog.setContentView(R.layout.popup_free_form_edit_remove);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.setCancelable(false);

                        ImageView closeButton = dialog.findViewById(R.id.imgClose);
                        ImageView updateButton = dialog.findViewById(R.id.btnUpdate);
                        ImageView removeButton = dialog.findViewById(R.id.btnRemove);
                        EditImageClickListener clickListener = new EditImageClickListener(this, updateButton, requestCode, removeButton, dialog);
                        closeButton.setOnClickListener(
                                clickListener
                        );
                        updateButton.setOnClickListener(
                                clickListener
                        );
                        removeButton.setOnClickListener(
                                clickListener
                        );
                        dialog.show();
                        return false;
                    }
                } else {
                    activity.lastTappedView = view;
                    activity.lastTapTime = System.currentTimeMillis();
                }
                break;
        }
        return false;
    }
}
