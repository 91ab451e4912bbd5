/*
 * Detects double taps on images in the free-form editor frame and opens the edit/remove popup for
 * the tapped child. Each press first clears sticker selection and ends text editing. The press
 * time and view are kept in the activity's lastTapTime and lastTappedView, shared by every view
 * using this listener. Every path returns false, so this listener never consumes the touch.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cah.photo.beforeaftercollagecompare.R;

class FreeFormTouchListener implements View.OnTouchListener {
    final FreeFormActivity activity;

    FreeFormTouchListener(FreeFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View child, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.stickerView.clearSelection();
                activity.finishTextEditing();
                // The background is skipped before bringToFront, so it never rises above the
                // images and never starts a double tap.
                if (child == activity.backgroundView) {
                    return false;
                }
                child.bringToFront();
                // a second tap on the same view within 300 ms opens the edit/remove popup
                if (System.currentTimeMillis() - activity.lastTapTime < 300.0) {
                    // Zeroing the time makes a third quick tap start a new pair rather than open a
                    // second popup.
                    activity.lastTapTime = 0;
                    // A quick second tap on a different view is dropped, not recorded, so that
                    // view needs two more taps.
                    if (activity.lastTappedView != child) {
                        return false;
                    }
                    // The scan runs after bringToFront, so i is the child's new last index, e.g. 4
                    // when editorFrame holds five views; the popup later reuses it with
                    // getChildAt.
                    for (int i = 0; i < activity.editorFrame.getChildCount(); i++) {
                        if (activity.editorFrame.getChildAt(i) == child) {
                            Dialog dialog = new Dialog(activity);
                            dialog.setContentView(R.layout.popup_free_form_edit_remove);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.setCancelable(false);

                            ImageView closeButton = dialog.findViewById(R.id.imgClose);
                            ImageView updateButton = dialog.findViewById(R.id.btnUpdate);
                            ImageView removeButton = dialog.findViewById(R.id.btnRemove);
                            EditPopupClickListener clickListener = new EditPopupClickListener(this, updateButton, i, removeButton, dialog);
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
                        }
                    }
                } else {
                    activity.lastTappedView = child;
                    activity.lastTapTime = System.currentTimeMillis();
                }
                break;
        }
        return false;
    }
}
