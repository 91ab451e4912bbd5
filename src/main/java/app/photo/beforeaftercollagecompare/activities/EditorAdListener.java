package app.photo.beforeaftercollagecompare.activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * When the interstitial is closed, the editor interstitial loads again with a newly built request.
 */
class EditorAdListener extends AdListener {
    final EditorActivity activity;


    EditorAdListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
