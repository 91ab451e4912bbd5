package app.photo.beforeaftercollagecompare.activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Loads a new interstitial request when the interstitial is closed, so the next ad is ready.
 */
class TopAdReloadListener extends AdListener {
    final TopActivity activity;

    TopAdReloadListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
