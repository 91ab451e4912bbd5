/*
 * Shows one bitmap that the user can pinch to zoom and drag to pan. scale, offsetX and offsetY are
 * shared state: onTouchEvent and the inner ScaleListener change them and call invalidate, and
 * onDraw turns them into a canvas transform. setImageBitmap resets that state and sets needsFit.
 * The next onDraw then picks a covering scale and a starting offset, using the view size that
 * onSizeChanged stored.
 */
package cah.photo.beforeaftercollagecompare.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class CustomImgFrame extends View {
    private Bitmap bitmap;
    float canvasHeight;
    float canvasWidth;
    private ScaleGestureDetector gestureDetector;
    private float lastX = 0;
    private float lastY = 0;
    private boolean needsFit = true;
    private boolean panEnabled = true;
    /**
     * -1 means no pointer is being tracked. ACTION_DOWN sets it to the first pointer's ID, and
     * ACTION_UP or ACTION_CANCEL clear it.
     */
    private int activePointerId = -1;
    private float viewWidth,viewHeight;
    private float offsetX = 0;
    private float offsetY = 0;
    private float scale = 1f;
    private boolean scaleEnabled = true;
    private float minScale;

    public CustomImgFrame(Context context) {
        super(context);
        initialize();
    }

    public CustomImgFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public CustomImgFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        this.gestureDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        // This view is rendered in software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void resetOffset() {
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
    }

    public void resetScale() {
        this.scale = 1.0f;
    }

    public Bitmap getBitmap() {
        return getImageBitmap();
    }

    public BitmapDrawable getDrawable() {
        return getImageDrawable();
    }

    public Bitmap getImageBitmap() {
        return this.bitmap;
    }

    /**
     * Builds a new drawable around the current bitmap on every call, using the view's resources.
     */
    public BitmapDrawable getImageDrawable() {
        return new BitmapDrawable(getContext().getResources(), this.bitmap);
    }

    public void onDraw(Canvas canvas) {
        if (this.bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        if ((this.needsFit) && (this.bitmap.getHeight() > 0) && (this.bitmap.getWidth() > 0)) {
            // Takes the larger ratio so the bitmap covers both dimensions: a 1080x1920 view and a
            // 540x480 bitmap give max(2, 4) = 4. The value is stored, but ScaleListener clamps
            // only to the 0.1 to 5 range.
            this.minScale = Math.max(this.viewWidth / this.bitmap.getWidth(), this.viewHeight / this.bitmap.getHeight());
            this.scale = this.minScale;

            // Evaluated in int arithmetic before the float assignment: a 1080-wide canvas and a
            // 600-wide bitmap give (540 - 300) / 2 = 120.
            this.offsetX = (canvas.getWidth() / 2 - this.bitmap.getWidth() / 2) / 2;
            this.offsetY =(canvas.getHeight() / 2 - this.bitmap.getHeight() / 2) / 2;
            this.needsFit = false;
        }
        this.canvasHeight = canvas.getHeight();
        this.canvasWidth = canvas.getWidth();
        // Scaling is about the canvas centre, so zooming keeps the middle of the view fixed.
        canvas.scale(this.scale, this.scale, canvas.getWidth() / 2, canvas.getHeight() / 2);
        canvas.translate(this.offsetX, this.offsetY);
        super.onDraw(canvas);
        // The offset is applied twice, once by translate and again here, so in scaled units the
        // bitmap sits at 2 * offset.
        canvas.drawBitmap(this.bitmap, this.offsetX, this.offsetY, null);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewHeight = h;
        this.viewWidth = w;
    }

    /**
     * The scale detector sees every event first. The method always returns true, so this view
     * consumes all touches.
     */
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
                        // Dividing by 2 * scale undoes both the doubled offset and the zoom. The
                        // screen shift is scale * 2 * dx / (2 * scale) = dx, so the image follows
                        // the finger.
                        this.offsetX += dx / (2.0f * this.scale);
                        this.offsetY += dy / (2.0f * this.scale);
                        invalidate();
                    }
                    // The last position updates even during a pinch, so the first move after the
                    // pinch does not jump.
                    this.lastX = x;
                    this.lastY = y;
                    return true;
                case MotionEvent.ACTION_POINTER_UP:
                    // the active pointer went up: continue tracking with the other one
                    int upIndex = event.getActionIndex();
                    if (event.getPointerId(upIndex) == this.activePointerId) {
                        int otherIndex;
                        // Only two pointers are considered: if the lifted one was index 0,
                        // tracking moves to index 1, otherwise to index 0.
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
            // Only ACTION_DOWN leaves the switch by break, so this runs just for the first finger
            // down and makes it the tracked pointer.
            this.activePointerId = event.getPointerId(0);
        }
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /**
     * needsFit makes the next onDraw recompute scale and offsets, which overrides the resets just
     * above.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetScale();
        resetOffset();
        this.needsFit = true;
        invalidate();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        public boolean onScale(ScaleGestureDetector detector) {
            // Multiplies the running scale by the gesture's factor and clamps it: scale 4 with
            // factor 1.5 gives 6, which is held at 5.
            CustomImgFrame.this.scale = Math.max(0.1f, Math.min(CustomImgFrame.this.scale * detector.getScaleFactor(), 5.0f));
            CustomImgFrame.this.invalidate();
            return true;
        }
    }
}
