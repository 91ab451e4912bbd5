package app.photo.beforeaftercollagecompare.activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Loads a new interstitial request for the free-form screen when the interstitial is closed.
 */
class FreeFormAdReloadListener extends AdListener {
    final FreeFormActivity activity;

    FreeFormAdReloadListener(FreeFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
