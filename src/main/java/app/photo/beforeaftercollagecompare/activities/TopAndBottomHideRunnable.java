/*
 * Holds the load task only to reach its activity; run sets alpha_hide on subjectText and then
 * GONE, so the hint leaves the layout instead of only turning invisible.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import cah.photo.beforeaftercollagecompare.R;

/**
 * Fades out and hides the top/bottom hint view once LoadTopAndBottomImageTask's delay ends.
 */
class TopAndBottomHideRunnable implements Runnable {
    final LoadTopAndBottomImageTask task;

    TopAndBottomHideRunnable(LoadTopAndBottomImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.subjectText.setAnimation(AnimationUtils.loadAnimation(task.activity, R.anim.alpha_hide));
        task.activity.subjectText.setVisibility(View.GONE);
    }
}
