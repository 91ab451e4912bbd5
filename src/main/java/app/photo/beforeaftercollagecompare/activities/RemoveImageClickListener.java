package app.photo.beforeaftercollagecompare.activities;

import android.content.DialogInterface;
import android.view.View;

/**
 * Confirmed removal for the top/bottom screen: code 101 clears the top image, and anything else
 * clears the bottom one.
 */
class RemoveImageClickListener implements DialogInterface.OnClickListener {
    final EditImageClickListener dialogHolder;

    RemoveImageClickListener(EditImageClickListener dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (dialogHolder.position == 101) {
            // The bitmap is cleared and the view hidden, and the add placeholder is shown again so
            // the slot can be refilled.
            dialogHolder.owner.activity.beforeFrame.setImageBitmap(null);
            dialogHolder.owner.activity.beforeFrame.setVisibility(View.GONE);
            dialogHolder.owner.activity.borderBeforeImage.setVisibility(View.VISIBLE);
            dialogHolder.owner.activity.addImage1Button.setVisibility(View.VISIBLE);
            return;
        }
        dialogHolder.owner.activity.afterFrame.setImageBitmap(null);
        dialogHolder.owner.activity.afterFrame.setVisibility(View.GONE);
        dialogHolder.owner.activity.borderAfterImage.setVisibility(View.VISIBLE);
        dialogHolder.owner.activity.addImage2Button.setVisibility(View.VISIBLE);
    }
}
