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
            popup.parent.activity.firstImage.setImageBitmap(null);
            popup.parent.activity.firstImage.setVisibility(View.GONE);
            popup.parent.activity.firstAddLabel.setVisibility(View.VISIBLE);
            popup.parent.activity.firstAddIcon.setVisibility(View.VISIBLE);
        } else {
            popup.parent.activity.secondImage.setImageBitmap(null);
            popup.parent.activity.secondImage.setVisibility(View.GONE);
            popup.parent.activity.secondAddLabel.setVisibility(View.VISIBLE);
            popup.parent.activity.secondAddIcon.setVisibility(View.VISIBLE);
        }
    }
}
