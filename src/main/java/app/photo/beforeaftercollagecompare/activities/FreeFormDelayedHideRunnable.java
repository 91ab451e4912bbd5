/*
 * Posted by LoadFreeFormImageTask 5000 ms after the one-time hint appears; fades out the
 * activity's subjectText with alpha_hide and sets it GONE, removing it from layout.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import cah.photo.beforeaftercollagecompare.R;

class FreeFormDelayedHideRunnable implements Runnable {
    final LoadFreeFormImageTask task;

    FreeFormDelayedHideRunnable(LoadFreeFormImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.subjectText.setAnimation(AnimationUtils.loadAnimation(task.activity, R.anim.alpha_hide));
        task.activity.subjectText.setVisibility(View.GONE);
    }
}
