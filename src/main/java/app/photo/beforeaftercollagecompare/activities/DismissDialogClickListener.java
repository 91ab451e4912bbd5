/*
 * Click handler that closes the StartActivity's exit dialog and nothing else; the clicked view
 * itself is never read.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final StartActivity activity;

    DismissDialogClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View placeHolder) {
        activity.exitDialog.dismiss();
    }
}
