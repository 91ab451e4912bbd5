package app.photo.beforeaftercollagecompare.activities;

import android.content.DialogInterface;
import android.view.View;

/**
 * Clears the photo slot picked in the popup and shows its add label and icon again.
 */
class RemovePhotoDialogListener implements DialogInterface.OnClickListener {
    final PopupActionListener popup;


    RemovePhotoDialogListener(PopupActionListener popup) {
        this.popup = popup;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 101 means the first slot; any other code clears the second slot.
        if (popup.requestCode == 101) {
            popup.parent.activity.beforeFrame.setImageBitmap(null);
            popup.parent.activity.beforeFrame.setVisibility(View.GONE);
            popup.parent.activity.borderBefore.setVisibility(View.VISIBLE);
            popup.parent.activity.addImage1.setVisibility(View.VISIBLE);
        } else {
            popup.parent.activity.afterFrame.setImageBitmap(null);
            popup.parent.activity.afterFrame.setVisibility(View.GONE);
            popup.parent.activity.borderAfter.setVisibility(View.VISIBLE);
            popup.parent.activity.addImage2.setVisibility(View.VISIBLE);
        }
    }
}
