/*
 * Dialog button handler that removes the child view of the editor frame at the popup listener's
 * position.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.content.DialogInterface;

class RemoveViewClickListener implements DialogInterface.OnClickListener {

    final EditPopupClickListener editPopupClickListener;

    RemoveViewClickListener(EditPopupClickListener editPopupClickListener) {
        this.editPopupClickListener = editPopupClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is not checked, so any button of the dialog triggers the removal,
        // using the position as it stands when pressed.
        editPopupClickListener.touchListener.activity.editorFrame.removeViewAt(editPopupClickListener.position);
    }
}
