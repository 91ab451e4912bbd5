package cah.photo.beforeaftercollagecompare.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * A view that draws one bitmap. It scales the bitmap to cover the view on the first draw after
 * each setImageBitmap. After that it pans with one finger and zooms with a pinch.
 */
public class CustomImgFrame extends View {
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

    public CustomImgFrame(Context paramContext) {
        super(paramContext);
        initialize();
    }

    public CustomImgFrame(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initialize();
    }

    public CustomImgFrame(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initialize();
    }

    private void initialize() {
        this.gestureDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        // 1 is View.LAYER_TYPE_SOFTWARE, so this view is rendered in software.
        setLayerType(1, null);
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

    public BitmapDrawable getImageDrawable() {
        return new BitmapDrawable(getContext().getResources(), this.bitmap);
    }

    public void onDraw(Canvas paramCanvas) {
        if (this.bitmap == null) {
            super.onDraw(paramCanvas);
            return;
        }
        // Runs once per setImageBitmap, and only for a bitmap with non-zero width and height.
        if ((this.needsFit) && (this.bitmap.getHeight() > 0) && (this.bitmap.getWidth() > 0)) {
            // The larger ratio makes the bitmap cover the view. A 1000×500 view and a 500×500
            // bitmap give max(2, 1) = 2.
            this.minScale = Math.max(this.viewWidth / this.bitmap.getWidth(), this.viewHeight / this.bitmap.getHeight());
            this.scale = this.minScale;

            // This is integer arithmetic on pixel sizes. A 1000 px canvas and a 500 px bitmap give
            // (500 - 250) / 2 = 125.
            this.offsetX = (paramCanvas.getWidth() / 2 - this.bitmap.getWidth() / 2) / 2;
            this.offsetY =(paramCanvas.getHeight() / 2 - this.bitmap.getHeight() / 2) / 2;
            this.needsFit = false;
        }
        this.canvasHeight = paramCanvas.getHeight();
        this.canvasWidth = paramCanvas.getWidth();
        // Scaling about the canvas centre comes first, so the translate below is in scaled units.
        paramCanvas.scale(this.scale, this.scale, (float) (paramCanvas.getWidth() / 2), (float) (paramCanvas.getHeight() / 2));
        paramCanvas.translate(this.offsetX, this.offsetY);
        super.onDraw(paramCanvas);
        // The bitmap is drawn at the offset after translating by that same offset, so it shifts by
        // twice the offset.
        paramCanvas.drawBitmap(this.bitmap, this.offsetX, this.offsetY, null);
    }

    protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
        this.viewHeight = paramInt2;
        this.viewWidth = paramInt1;
    }

    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if (this.scaleEnabled) {
            this.gestureDetector.onTouchEvent(paramMotionEvent);
        }
        if (this.panEnabled) {
            // Masked action codes: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL, 6 POINTER_UP.
            int i = paramMotionEvent.getAction() & 0xFF;
            switch (i) {
                default:
                    return true;
                case 0:
                    float f1 = paramMotionEvent.getX();
                    float f2 = paramMotionEvent.getY();
                    this.lastX = f1;
                    this.lastY = f2;
                    // Only DOWN leaves the switch. It reaches the line below that makes pointer 0
                    // the active pointer.
                    break;
                case 3:
                    this.activePointerId = -1;
                    return true;
                case 1:
                    this.activePointerId = -1;
                    return true;
                case 2:
                    int j = paramMotionEvent.findPointerIndex(this.activePointerId);
                    float f3 = paramMotionEvent.getX(j);
                    float f4 = paramMotionEvent.getY(j);
                    float f5 = f3 - this.lastX;
                    float f6 = f4 - this.lastY;
                    // While a pinch runs the offsets stay put. lastX and lastY still update, so
                    // the pan does not jump when the pinch ends.
                    if (!this.gestureDetector.isInProgress()) {
                        // The drawn shift is 2 × offset × scale screen pixels. Dividing the finger
                        // delta by 2 × scale moves the image exactly as far as the finger.
                        this.offsetX += f5 / (2.0f * this.scale);
                        this.offsetY += f6 / (2.0f * this.scale);
                        invalidate();
                    }
                    this.lastX = f3;
                    this.lastY = f4;
                    return true;
                case 6:
                    // the active pointer went up: continue tracking with the other one
                    int k = (0xFF00 & paramMotionEvent.getAction()) >> 8;
                    if (paramMotionEvent.getPointerId(k) == this.activePointerId) {
                        int m;
                        if (k == 0) {
                            m = 1;
                        } else {
                            m = 0;
                        }
                        this.lastX = paramMotionEvent.getX(m);
                        this.lastY = paramMotionEvent.getY(m);
                        this.activePointerId = paramMotionEvent.getPointerId(m);
                    }
                    return true;
            }
            this.activePointerId = paramMotionEvent.getPointerId(0);
        }
        return true;
    }

    public void setBitmap(Bitmap paramBitmap) {
        setImageBitmap(paramBitmap);
    }

    /**
     * Resets scale and offset, and re-arms the cover fit for the next draw.
     */
    public void setImageBitmap(Bitmap paramBitmap) {
        this.bitmap = paramBitmap;
        resetScale();
        resetOffset();
        this.needsFit = true;
        invalidate();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        public boolean onScale(ScaleGestureDetector paramScaleGestureDetector) {
            // Scale is multiplied by the gesture factor and clamped to [0.1, 5]. For example 4 ×
            // 1.5 = 6 becomes 5.
            CustomImgFrame.this.scale = (Math.max(0.1f, Math.min(CustomImgFrame.this.scale = CustomImgFrame.this.scale * paramScaleGestureDetector.getScaleFactor(), 5.0f)));
            CustomImgFrame.this.invalidate();
            return true;
        }
    }
}
