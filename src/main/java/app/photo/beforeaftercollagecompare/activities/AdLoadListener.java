/*
 * Reloads the creation screen's interstitial ad with a new request each time it closes, so a later
 * item tap can show one again.
 */
package app.photo.beforeaftercollagecompare.activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdLoadListener extends AdListener {
    final MyCreationActivity activity;

    AdLoadListener(MyCreationActivity creationActivity) {
        activity = creationActivity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
