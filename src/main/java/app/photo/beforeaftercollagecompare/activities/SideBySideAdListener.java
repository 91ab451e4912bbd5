package app.photo.beforeaftercollagecompare.activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * When the interstitial is closed, the side-by-side interstitial loads again with a newly built
 * request.
 */
class SideBySideAdListener extends AdListener {
    final SideBySideActivity activity;


    SideBySideAdListener(SideBySideActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
