/*
 * Shows one bitmap that can be zoomed and panned while covering the view, optionally cut to the
 * shape of a mask bitmap. Touch handling and ScaleListener update scale and offsets, and onDraw
 * enforces the limits. Scale never drops below the covering scale found at fit time, and the
 * offsets are clamped so the bitmap's edges stay at or beyond the view's edges. After
 * setImageBitmap, the first draw fits and centres the bitmap.
 */
package cah.photo.beforeaftercollagecompare.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class MyImageView extends View {
    private Bitmap bitmap;
    float canvasHeight;
    float canvasWidth;
    private ScaleGestureDetector gestureDetector;
    private float lastX = 0;
    private float lastY = 0;
    private boolean needsFit = true;
    private boolean panEnabled = true;
    private int activePointerId = -1;
    private float viewWidth,viewHeight;
    private float offsetX = 0;
    private float offsetY = 0;
    private float scale = 1f;
    private boolean scaleEnabled = true;
    private float minScale;
    /**
     * Null means no masking; the mask is set through setMask.
     */
    Bitmap mask=null;

    public MyImageView(Context context) {
        super(context);
        initialize();
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        this.gestureDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        // A software layer gives the view its own offscreen bitmap. The DST_IN mask pass in onDraw
        // therefore cuts only this view's pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void resetOffset() {
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
    }

    public void resetScale() {
        this.scale = 1.0f;
    }

    public void onDraw(Canvas canvas) {
        if (this.bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        // This branch leaves needsFit set. The centring step after the clamp clears it, so both
        // steps run in the same draw.
        if (this.needsFit && bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
            this.minScale = Math.max(viewWidth / bitmap.getWidth(), viewHeight / bitmap.getHeight());
            this.scale = this.minScale;
            this.offsetX = 0;
            this.offsetY = 0;
        }
        // Runs on every draw, so pinching below the covering scale is undone at the next frame.
        // Before the first fit minScale is 0, so this has no effect.
        this.scale = Math.max(this.scale,this.minScale);
        this.canvasHeight = canvas.getHeight();
        this.canvasWidth = canvas.getWidth();

        // The save and restore keep the scale and translation off the mask pass, which draws in
        // plain view coordinates.
        canvas.save();

        // The lowest allowed offsets, in bitmap units. A 1080 px view at scale 2 with an 800 px
        // bitmap gives minOffsetX = (540 - 800) / 2 = -130. Since the offset counts twice, that
        // exposes the full 260 px overflow.
        int minOffsetX = (int)((viewWidth / scale - bitmap.getWidth()) / 2f);
        // Same formula vertically: a 1920 px view at scale 2 with a 1000 px bitmap gives (960 -
        // 1000) / 2 = -20.
        int minOffsetY = (int)((viewHeight / scale - bitmap.getHeight()) / 2f);

        // Offsets are clamped to [minOffsetX, 0] and [minOffsetY, 0]. If a lowest offset is
        // positive, the later check wins.
        if (this.offsetX > 0f)
            this.offsetX = 0;
        if (this.offsetX < minOffsetX)
            this.offsetX = minOffsetX;
        if (this.offsetY > 0f)
            this.offsetY = 0;
        if (this.offsetY < minOffsetY)
            this.offsetY = minOffsetY;

        // Scaling is about the origin, which the clamp bounds rely on: an offset of 0 puts the
        // bitmap's left edge on the view's left edge.
        canvas.scale(this.scale,this.scale);

        if (this.needsFit) {
            // Half the lowest offset, counted twice, shifts the bitmap by minOffsetX. That is half
            // the overflow, so the bitmap ends up centred.
            this.offsetX = minOffsetX / 2;
            // Integer division truncates toward zero, so a lowest offset of -131 gives -65.
            this.offsetY = minOffsetY / 2;
            this.needsFit = false;
        }

        canvas.translate(this.offsetX, this.offsetY);
        super.onDraw(canvas);
        canvas.drawBitmap(this.bitmap, this.offsetX, this.offsetY, null);
        canvas.restore();

        // Without a mask the view is finished after the bitmap pass.
        if(mask==null){
            return;
        }

        Paint painter = new Paint();
        painter.setFilterBitmap(false);
        // DST_IN keeps the pixels already drawn only where the mask is opaque, scaling their alpha
        // by the mask's alpha. Where the mask is transparent they are cleared.
        painter.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        painter.setAntiAlias(true);
        // The mask is drawn unscaled at the view's origin, so its pixels map one to one onto view
        // pixels. View areas beyond the mask's size are left as they are.
        canvas.drawBitmap(mask, 0,0, painter);
        painter.setXfermode(null);
    }


    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewHeight = h;
        this.viewWidth = w;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (this.scaleEnabled) {
            this.gestureDetector.onTouchEvent(event);
        }
        if (this.panEnabled) {
            switch (event.getActionMasked()) {
                default:
                    return true;
                case MotionEvent.ACTION_DOWN:
                    this.lastX = event.getX();
                    this.lastY = event.getY();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    this.activePointerId = -1;
                    return true;
                case MotionEvent.ACTION_UP:
                    this.activePointerId = -1;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    int pointerIndex = event.findPointerIndex(this.activePointerId);
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    float dx = x - this.lastX;
                    float dy = y - this.lastY;
                    if (!this.gestureDetector.isInProgress()) {
                        // Uses the same doubled-offset compensation as the drawing code. Values
                        // past the bounds are clamped at the next draw.
                        this.offsetX += dx / (2.0f * this.scale);
                        this.offsetY += dy / (2.0f * this.scale);
                        invalidate();
                    }
                    this.lastX = x;
                    this.lastY = y;
                    return true;
                case MotionEvent.ACTION_POINTER_UP:
                    // the active pointer went up: continue tracking with the other one
                    int upIndex = event.getActionIndex();
                    if (event.getPointerId(upIndex) == this.activePointerId) {
                        int otherIndex;
                        if (upIndex == 0) {
                            otherIndex = 1;
                        } else {
                            otherIndex = 0;
                        }
                        this.lastX = event.getX(otherIndex);
                        this.lastY = event.getY(otherIndex);
                        this.activePointerId = event.getPointerId(otherIndex);
                    }
                    return true;
            }
            // Only ACTION_DOWN breaks out of the switch, so this makes the first finger down the
            // tracked pointer.
            this.activePointerId = event.getPointerId(0);
        }
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetScale();
        resetOffset();
        this.needsFit = true;
        invalidate();
    }

    public void setMask(Bitmap mask){
        // There is no invalidate here, so the new mask shows on the next redraw.
        this.mask=mask;
    }
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        public boolean onScale(ScaleGestureDetector detector) {
            // Clamps to the 0.1 to 5 range, but onDraw then raises anything below minScale.
            MyImageView.this.scale = Math.max(0.1f, Math.min(MyImageView.this.scale * detector.getScaleFactor(), 5.0f));
            MyImageView.this.invalidate();
            return true;
        }
    }
}
