/*
 * When a native ad arrives for StartActivity, builds a template style with a white main background
 * from gnt_white and shows the ad in the my_template view inside the exit dialog.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import cah.photo.beforeaftercollagecompare.R;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final StartActivity activity;

    NativeAdLoadListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(activity, R.color.gnt_white));
        NativeTemplateStyle.Builder builder = new NativeTemplateStyle.Builder();
        builder.withMainBackgroundColor(colorDrawable);
        NativeTemplateStyle styles = builder.build();

        // The template is looked up in exitDialog, not the activity layout, so the dialog's
        // content must already include my_template when the ad loads.
        TemplateView template = activity.exitDialog.findViewById(R.id.my_template);
        template.setVisibility(View.VISIBLE);
        template.setStyles(styles);
        template.setNativeAd(unifiedNativeAd);
    }
}
