/*
 * Dialog button handler for the top-and-bottom activity that passes it to
 * TopAndBottomActivity.closeWithDefaultBack, ignoring the dialog and the index of the pressed
 * button.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final TopAndBottomActivity activity;

    DialogConfirmListener(TopAndBottomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        TopAndBottomActivity.closeWithDefaultBack(activity);


    }
}
