package app.photo.beforeaftercollagecompare.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import cah.photo.beforeaftercollagecompare.R;

/**
 * Fades out the hint view once the delay set by the side-by-side loader has passed.
 */
class HideAnimationRunnable implements Runnable {
    final LoadSideBySideImageTask task;


    HideAnimationRunnable(LoadSideBySideImageTask task) {
        this.task = task;
    }


    @Override
    public void run() {
        task.activity.subjectText.setAnimation(AnimationUtils.loadAnimation(task.activity, R.anim.alpha_hide));
        task.activity.subjectText.setVisibility(View.GONE);
    }
}
