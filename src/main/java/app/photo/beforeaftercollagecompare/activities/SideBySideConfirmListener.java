package app.photo.beforeaftercollagecompare.activities;

import android.content.DialogInterface;

/**
 * Passes a dialog button press on to the activity's confirm handler, whichever button was pressed.
 */
class SideBySideConfirmListener implements DialogInterface.OnClickListener {
    final SideBySideActivity activity;


    SideBySideConfirmListener(SideBySideActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        SideBySideActivity.exitWithoutSaving(activity);
    }
}
