/*
 * Confirms photo removal on the top/bottom screen: code 101 clears the before slot, any other code
 * the after slot, each time emptying the frame's bitmap, hiding it and showing its border and add
 * button.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.content.DialogInterface;
import android.view.View;

class RemoveImageClickListener implements DialogInterface.OnClickListener {
    final EditImageClickListener popup;

    RemoveImageClickListener(EditImageClickListener popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The early return keeps the before-slot branch from also clearing the after slot.
        if (popup.requestCode == 101) {
            popup.owner.activity.beforeFrame.setImageBitmap(null);
            popup.owner.activity.beforeFrame.setVisibility(View.GONE);
            popup.owner.activity.borderBeforeImage.setVisibility(View.VISIBLE);
            popup.owner.activity.addImage1Button.setVisibility(View.VISIBLE);
            return;
        }
        popup.owner.activity.afterFrame.setImageBitmap(null);
        popup.owner.activity.afterFrame.setVisibility(View.GONE);
        popup.owner.activity.borderAfterImage.setVisibility(View.VISIBLE);
        popup.owner.activity.addImage2Button.setVisibility(View.VISIBLE);
    }
}
