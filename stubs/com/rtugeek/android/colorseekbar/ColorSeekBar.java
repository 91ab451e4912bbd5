/*
 * Stand-in for the colour seek bar library, which no package registry here serves: a bar that
 * shows a colour gradient and reports the colour under its position. Only the members the app
 * calls are here.
 */
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};
    private static final int MAX_POSITION = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int colorBarPosition;
    private boolean laidOut;
    private OnColorChangeListener listener;

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public int getColorBarPosition() {
        return colorBarPosition;
    }

    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(MAX_POSITION, position));
        invalidate();
        notifyListener();
    }

    /** The colour at the position, interpolated between the two gradient stops around it. */
    public int getColor() {
        float at = colorBarPosition * (COLORS.length - 1) / (float) MAX_POSITION;
        int i = Math.min((int) at, COLORS.length - 2);
        float f = at - i;
        int a = COLORS[i], b = COLORS[i + 1];
        return Color.rgb(Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * f),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * f),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
    }

    private void notifyListener() {
        if (listener != null) {
            // This stub always reports 0 as the alpha bar position, while the library passes the
            // position of its own alpha bar, which this stub does not have.
            listener.onColorChangeListener(colorBarPosition, 0, getColor());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            laidOut = true;
            notifyListener();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, getHeight() / 4f, getWidth(), getHeight() * 3 / 4f, paint);
        paint.setShader(null);
        paint.setColor(Color.DKGRAY);
        float x = getWidth() * colorBarPosition / (float) MAX_POSITION;
        canvas.drawCircle(x, getHeight() / 2f, getHeight() / 3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() > 0) {
            setColorBarPosition(Math.round(event.getX() * MAX_POSITION / getWidth()));
        }
        return true;
    }
}
