package app.photo.beforeaftercollagecompare.activities;

import com.google.android.gms.ads.e_2;

/**
 * When callback a() fires, it calls a() on the side-by-side interstitial with a newly built
 * request.
 */
class SideBySideAdListener extends com.google.android.gms.ads.c_2 {
    final SideBySideActivity activity;


    SideBySideAdListener(SideBySideActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a() {
        activity.interstitialAd.a(new e_2.a_2().a());
    }
}
