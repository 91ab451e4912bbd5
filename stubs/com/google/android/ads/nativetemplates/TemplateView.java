/*
 * Stand-in for the native ad templates, which no package registry here serves: a plain frame
 * that shows a loaded native ad's headline and body on the style's background.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    private final TextView text;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        addView(text);
    }

    public void setStyles(NativeTemplateStyle style) {
        setBackground(style.mainBackgroundColor);
    }

    /**
     * Unlike the real template, only headline and body are shown.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        text.setText(nativeAd.getHeadline() + "\n" + nativeAd.getBody());
    }
}
