/*
 * Handles the edit popup buttons for one free-form image. Update records the tapped child as the
 * activity's iconView and opens the gallery. Remove confirms through RemoveViewClickListener, and
 * any click closes the popup. position is the child index that FreeFormTouchListener found in
 * editorFrame.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

class EditPopupClickListener implements View.OnClickListener {
    final FreeFormTouchListener touchListener;
    final ImageView updateButton;
    final int position;
    final ImageView removeButton;
    final Dialog dialog;

    EditPopupClickListener(FreeFormTouchListener touchListener, ImageView updateButton, int position, ImageView removeButton, Dialog dialog) {
        this.touchListener = touchListener;
        this.updateButton = updateButton;
        this.position = position;
        this.removeButton = removeButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == updateButton.getId()) {
            // iconView must be set before the picker starts, because LoadFreeFormImageTask in mode
            // 102 writes the picked bitmap into whatever iconView holds when it finishes.
            touchListener.activity.iconView = (ImageView) touchListener.activity.editorFrame.getChildAt(position);
            Intent galleryIntent = new Intent(Intent.ACTION_PICK);
            galleryIntent.setType("image/*");
            // Request code 102 is the replace mode that LoadFreeFormImageTask checks for.
            touchListener.activity.startActivityForResult(galleryIntent, 102);
        } else if (view.getId() == removeButton.getId()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(touchListener.activity);
            builder.setMessage("Are you sure want to remove photo?");
            // "Yes" is wired to the negative button; "No" on the positive button has no listener
            // and just closes the alert.
            builder.setNegativeButton("Yes",
                    new RemoveViewClickListener(this)
            );
            builder.setPositiveButton("No", null);
            builder.show();
        }
        dialog.dismiss();
    }
}
