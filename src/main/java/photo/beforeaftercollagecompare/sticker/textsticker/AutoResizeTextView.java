/*
 * An EditText that treats the set text size as an upper bound. Whenever the box, the text or the
 * bound changes, refresh searches for the largest size at which the text fits on one line inside
 * the padded box and applies it in pixels. Fitted sizes can be cached by text, box and bound.
 * Drawing can add colour through a filter and paint a stroke pass under the normal fill.
 */
package photo.beforeaftercollagecompare.sticker.textsticker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import java.util.HashMap;

/**
 * The text of a text sticker: the text is drawn at the largest size, up to the one set, that fits
 * the box, with optional extra colour channels, shadow and stroke.
 */
public class AutoResizeTextView extends EditText {
    private float maxTextSize;
    private boolean sizeCacheEnabled;
    private final HashMap<String, Float> sizeCache = new HashMap<>();
    private int colorRed, colorGreen, colorBlue;
    private float strokeWidth;
    private int strokeColor = Color.TRANSPARENT;
    private boolean drawingStroke;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The first bound is the size from the layout or theme, which getTextSize already gives in
        // pixels.
        maxTextSize = getTextSize();
    }

    public void setEnableSizeCache(boolean enable) {
        sizeCacheEnabled = enable;
        // The cache is emptied on every toggle, so sizes stored before it was switched off never
        // come back.
        sizeCache.clear();
    }

    /** Sets the largest size, in pixels; the text is fitted to the box at or below it. */
    @Override
    public void setTextSize(float size) {
        // Unlike the framework's one-argument setTextSize, which takes sp, this stores a pixel
        // bound and leaves the applied size to refresh.
        maxTextSize = size;
        refresh();
    }

    public void setColorChannels(int red, int green, int blue) {
        colorRed = red;
        colorGreen = green;
        colorBlue = blue;
    }

    public void setTextShadow(float radius, int dx, int dy, int color) {
        setShadowLayer(radius, dx, dy, color);
    }

    public void clearTextShadow() {
        setShadowLayer(0, 0, 0, Color.TRANSPARENT);
    }

    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /** Fits the text to the box again and redraws. */
    public void refresh() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // A box of zero size, as before layout, skips fitting; onSizeChanged calls refresh again
        // once there is a size.
        if (width > 0 && height > 0) {
            String text = getText().toString();
            // Example key: text Hi in a 300 by 80 box with bound 48 gives "Hi|300|80|48.0".
            String key = text + "|" + width + "|" + height + "|" + maxTextSize;
            Float size = sizeCacheEnabled ? sizeCache.get(key) : null;
            if (size == null) {
                size = fittingSize(text, width, height);
                if (sizeCacheEnabled) {
                    sizeCache.put(key, size);
                }
            }
            // Calling the two-argument super method applies the size in pixels without going
            // through the override, so the bound is kept and refresh is not re-entered.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        invalidate();
    }

    /** The largest size up to the set one at which the text fits, found by halving the range. */
    private float fittingSize(String text, int width, int height) {
        TextPaint paint = new TextPaint(getPaint());
        // Binary search on the size. Example with bound 48: 24.5 fits, so low becomes 24.5; 36.25
        // does not, so high becomes 36.25; the loop stops once the range is 0.5 or less and
        // returns low. With a bound of 1.5 or less the loop never runs and 1 is returned.
        float low = 1, high = maxTextSize;
        while (high - low > 0.5f) {
            float mid = (low + high) / 2;
            paint.setTextSize(mid);
            StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            // The layout wraps at the box width, so more than one line means the text is too wide;
            // measureText checks a single word that cannot wrap.
            boolean fits = layout.getHeight() <= height && layout.getLineCount() <= 1 && paint.measureText(text) <= width;
            if (fits) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return low;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refresh();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // maxTextSize is 0 until this class's constructor has read the size, so text set while the
        // superclass is still constructing does not trigger a fit.
        if (maxTextSize > 0) {
            refresh();
        }
    }

    @Override
    public void invalidate() {
        // setTextColor in the stroke pass asks for a redraw; dropping that request while drawing
        // stops each frame from scheduling another one.
        if (!drawingStroke) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean channels = colorRed != 0 || colorGreen != 0 || colorBlue != 0;
        // LightingColorFilter with white multiplies by one and adds the channels, capped at 255:
        // adding 50,0,0 turns black text dark red. With all three channels at 0 the filter is
        // removed.
        getPaint().setColorFilter(channels ? new LightingColorFilter(Color.WHITE, Color.rgb(colorRed, colorGreen, colorBlue)) : null);
        if (strokeWidth > 0 && Color.alpha(strokeColor) != 0) {
            // The fill colours are saved before the stroke pass and restored after it, so the
            // final super.onDraw paints the fill over the outline.
            ColorStateList fill = getTextColors();
            drawingStroke = true;
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            getPaint().setStyle(Paint.Style.FILL);
            setTextColor(fill);
            drawingStroke = false;
        }
        super.onDraw(canvas);
    }
}
