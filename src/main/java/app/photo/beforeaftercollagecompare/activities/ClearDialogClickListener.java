/*
 * Dialog button handler whose every click, whichever button index arrives, hands the held
 * FreeFormActivity to its static performBackPressed call.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.content.DialogInterface;

class ClearDialogClickListener implements DialogInterface.OnClickListener {
    final FreeFormActivity activity;

    ClearDialogClickListener(FreeFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FreeFormActivity.performBackPressed(activity);
    }
}
