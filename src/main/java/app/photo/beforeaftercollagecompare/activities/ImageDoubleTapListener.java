package app.photo.beforeaftercollagecompare.activities;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cah.photo.beforeaftercollagecompare.R;

/**
 * Watches touches on the photos and opens the update/remove popup on a double tap.
 */
class ImageDoubleTapListener implements View.OnTouchListener {
    final SideBySideActivity activity;


    ImageDoubleTapListener(SideBySideActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, so only the press starts tap handling.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.stickerView.clearSelection();
            activity.hideTextEditing();

            // The background clears selection and editors, but it never takes part in double-tap
            // detection.
            if (view == activity.backgroundView) {
                return false;
            }
            // a second tap on the same photo within 300 ms opens the update/remove popup
            if (System.currentTimeMillis() - activity.lastTapTime >= 300.0d) {
                activity.lastTappedView = view;
                activity.lastTapTime = System.currentTimeMillis();
            } else {
                // Resetting to 0 makes the next tap count as a first tap, so three quick taps open
                // only one popup.
                activity.lastTapTime = 0.0d;
                // Two quick taps on different photos are ignored.
                if (activity.lastTappedView != view) {
                    return false;
                }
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
                    ImageView closeView = dialog.findViewById(R.id.imgClose);
                    ImageView updateView = dialog.findViewById(R.id.btnUpdate);
                    ImageView removeView = dialog.findViewById(R.id.btnRemove);

                    PopupActionListener actionListener = new PopupActionListener(this, updateView, requestCode, removeView, dialog);
                    closeView.setOnClickListener(actionListener);
                    updateView.setOnClickListener(actionListener);
                    removeView.setOnClickListener(actionListener);

                    dialog.show();
                }
            }
        }
        // Returning false lets the views still get the rest of the gesture.
        return false;
    }
}
