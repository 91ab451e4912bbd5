package app.photo.beforeaftercollagecompare.activities;

import android.content.DialogInterface;

/**
 * Passes a dialog button press on to the editor's confirm handler, whichever button was pressed.
 */
class EditorConfirmListener implements DialogInterface.OnClickListener {
    final EditorActivity activity;


    EditorConfirmListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditorActivity.leaveWithoutSaving(activity);
    }
}
