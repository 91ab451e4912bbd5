/*
 * Ad callback for the top-and-bottom activity: each time the interstitial is closed, it requests a
 * new ad so the next one is loading.
 */
package app.photo.beforeaftercollagecompare.activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdRequestListener extends AdListener {
    final TopAndBottomActivity activity;

    AdRequestListener(TopAndBottomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
