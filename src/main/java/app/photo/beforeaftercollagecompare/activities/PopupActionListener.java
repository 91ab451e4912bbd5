package app.photo.beforeaftercollagecompare.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

/**
 * One listener serves the close, update and remove buttons of the double-tap popup, matching them
 * by view id.
 */
class PopupActionListener implements View.OnClickListener {
    final ImageDoubleTapListener parent;
    final ImageView updateView;
    final int requestCode;
    final ImageView removeView;
    final Dialog dialog;


    PopupActionListener(ImageDoubleTapListener parent, ImageView updateView, int requestCode, ImageView removeView, Dialog dialog) {
        this.parent = parent;
        this.updateView = updateView;
        this.requestCode = requestCode;
        this.removeView = removeView;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == updateView.getId()) {
            // The request code goes back with the picked image so the result can fill the right
            // slot.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            parent.activity.startActivityForResult(intent, requestCode);
        } else if (view.getId() == removeView.getId()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);
            builder.setMessage("Are you sure want to remove photo?");
            // "Yes" sits on the negative button and "No" on the positive one, so the remove
            // listener is bound to the negative button.
            builder.setNegativeButton("Yes", new RemovePhotoDialogListener(this));
            builder.setPositiveButton("No", null);
            builder.show();
        }
        // Every button dismisses the popup, close included, even though close has no branch of its
        // own.
        dialog.dismiss();
    }
}
