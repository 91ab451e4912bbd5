/*
 * A text view that swaps its typeface for a font loaded from the app_font.ttf asset, whichever
 * constructor creates it.
 */
package cah.photo.beforeaftercollagecompare.other;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView
{

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public MyTextView(Context context) {
        super(context);
        applyFont();
    }

    private void applyFont()
    {
        // Each instance loads its own Typeface from the assets when it is constructed; nothing is
        // shared across views.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "app_font.ttf");
        setTypeface(typeface);
    }

}
