/*
 * Runs when asset unzipping finishes: it records that the assets were copied, then opens
 * TopActivity.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.content.Intent;

import cah.photo.beforeaftercollagecompare.other.AppUtils;
import cah.photo.beforeaftercollagecompare.other.AssetUnzipTask;

class StartNavigationListener implements AssetUnzipTask.OnFinishListener {

    final StartActivity activity;

    StartNavigationListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // The flag is recorded first, so it is already set before the next screen starts.
        AppUtils.setAssetsCopied();

        activity.startActivity(new Intent(activity, TopActivity.class));
    }
}
