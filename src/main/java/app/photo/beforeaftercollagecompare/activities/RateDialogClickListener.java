/*
 * Handles the three buttons of PreviewActivity's rate prompt. "Rate now" raises the show count and
 * opens the store page, "never" sets the count to 3 so the prompt stops, and "later" sets the
 * shared rateLater flag. Every button then dismisses the dialog and leaves the preview the same
 * way showRateDialog does when it skips the prompt.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import cah.photo.beforeaftercollagecompare.other.AppUtils;

class RateDialogClickListener implements View.OnClickListener {
    final PreviewActivity previewActivity;
    final ImageView rateNowButton;
    final ImageView neverButton;
    final ImageView laterButton;
    final Dialog dialog;

    RateDialogClickListener(PreviewActivity previewActivity, ImageView rateNowButton, ImageView neverButton, ImageView laterButton, Dialog dialog) {
        this.previewActivity = previewActivity;
        this.rateNowButton = rateNowButton;
        this.neverButton = neverButton;
        this.laterButton = laterButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == rateNowButton.getId()) {
            // Each "rate now" tap adds one; starting from 0, three taps reach the limit of 3 that
            // showRateDialog checks.
            AppUtils.setShowRate(AppUtils.getShowRate() + 1);
            previewActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + previewActivity.getPackageName())));
        } else if (v == neverButton) {
            AppUtils.setShowRate(3);
        } else if (v == laterButton) {
            AppUtils.rateLater = true;
        }

        dialog.dismiss();

        if (previewActivity.getIntent().getBooleanExtra("isFromEditor", false)) {
            Intent intent = new Intent(previewActivity, MyCreationActivity.class);
            intent.putExtra("name", previewActivity.getIntent().getStringExtra("name"));

            previewActivity.startActivity(intent);
            previewActivity.finish();
        } else {
            // Default back is used here because onBackPressed would call showRateDialog and could
            // show the prompt again.
            previewActivity.superOnBackPressed();
        }
    }
}
