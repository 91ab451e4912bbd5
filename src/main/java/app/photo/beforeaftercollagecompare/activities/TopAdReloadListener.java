package app.photo.beforeaftercollagecompare.activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Loads a new interstitial request when the ad callback a() fires, so the next ad is ready.
 */
class TopAdReloadListener extends AdListener {
    final TopActivity activity;

    TopAdReloadListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.interstitialAd.a(new AdRequest.Builder().build());
    }
}
