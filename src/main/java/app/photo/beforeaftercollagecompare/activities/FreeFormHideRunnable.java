/*
 * Fades the FreeFormActivity's subjectText out with alpha_hide and sets it GONE; same work as
 * FreeFormDelayedHideRunnable, but holding the activity directly.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import cah.photo.beforeaftercollagecompare.R;

class FreeFormHideRunnable implements Runnable {
    final FreeFormActivity activity;

    FreeFormHideRunnable(FreeFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.subjectText.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_hide));
        activity.subjectText.setVisibility(View.GONE);
    }
}
