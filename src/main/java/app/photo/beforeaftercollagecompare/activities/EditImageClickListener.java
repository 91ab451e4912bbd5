/*
 * Handles the three buttons of the top/bottom edit popup that TopAndBottomTouchListener builds.
 * Update opens the gallery picker, and remove asks for confirmation through
 * RemoveImageClickListener. Every click, the close button's included, ends by dismissing the
 * popup. The code given at construction serves twice: as the picker's result code and as the value
 * RemoveImageClickListener reads back through this object.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

/**
 * Edit popup handler for the top/bottom screen; request code 101 or 102 names the slot.
 */
class EditImageClickListener implements View.OnClickListener {
    final TopAndBottomTouchListener owner;
    final ImageView updateButton;
    final int requestCode;
    final ImageView removeButton;
    final Dialog dialog;

    EditImageClickListener(TopAndBottomTouchListener touchListener, ImageView updateButton, int requestCode, ImageView removeButton, Dialog dialog) {
        this.owner = touchListener;
        this.updateButton = updateButton;
        this.requestCode = requestCode;
        this.removeButton = removeButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by view id, so the close button, whose id matches neither, falls
        // straight through to the dismiss.
        if (view.getId() == updateButton.getId()) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK);
            galleryIntent.setType("image/*");
            owner.activity.startActivityForResult(galleryIntent, requestCode);
        } else if (view.getId() == removeButton.getId()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
            builder.setMessage("Are you sure want to remove photo?");
            // "Yes" sits on the negative button, so removal runs from that slot; "No" on the
            // positive button has a null listener and only closes the alert.
            builder.setNegativeButton("Yes",
                    new RemoveImageClickListener(this)
            );
            builder.setPositiveButton("No", null);
            builder.show();
        }
        dialog.dismiss();
    }
}
