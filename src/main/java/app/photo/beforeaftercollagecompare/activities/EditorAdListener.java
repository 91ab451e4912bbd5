package app.photo.beforeaftercollagecompare.activities;

import com.google.android.gms.ads.e_2;

/**
 * When callback a() fires, it calls a() on the editor interstitial with a newly built request.
 */
class EditorAdListener extends com.google.android.gms.ads.c_2 {
    final EditorActivity activity;


    EditorAdListener(EditorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a() {
        activity.interstitialAd.a(new e_2.a_2().a());
    }
}
