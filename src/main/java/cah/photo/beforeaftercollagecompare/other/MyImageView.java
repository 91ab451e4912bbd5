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

/**
 * Like CustomImgFrame, but scale never stays below the cover scale. Panning is clamped so the
 * bitmap keeps covering the view, and a mask bitmap can cut the output.
 */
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
    Bitmap mask=null;

    public MyImageView(Context paramContext) {
        super(paramContext);
        initialize();
    }

    public MyImageView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initialize();
    }

    public MyImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initialize();
    }

    private void initialize() {
        this.gestureDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        // 1 is View.LAYER_TYPE_SOFTWARE, which gives the view its own offscreen bitmap. The DST_IN
        // mask pass in onDraw therefore cuts only this view's pixels.
        setLayerType(1, null);
    }

    public void resetOffset() {
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
    }

    public void resetScale() {
        this.scale = 1.0f;
    }

    public void onDraw(Canvas paramCanvas) {
        if (this.bitmap == null) {
            super.onDraw(paramCanvas);
            return;
        }
        if (this.needsFit && bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
            this.minScale = Math.max(viewWidth / bitmap.getWidth(), viewHeight / bitmap.getHeight());
            this.scale = this.minScale;
            // needsFit stays true past the clamp, so the centring step further down still runs.
            this.offsetX = 0;
            this.offsetY = 0;
        }
        // A pinch can go down to 0.1, but every draw lifts scale back to the cover scale. minScale
        // is 0 until the first fit.
        this.scale = Math.max(this.scale,this.minScale);
        this.canvasHeight = paramCanvas.getHeight();
        this.canvasWidth = paramCanvas.getWidth();

        paramCanvas.save();

        // i and j are the lowest allowed offsets, in bitmap units. A 1080 px view at scale 2 with
        // an 800 px bitmap gives i = (540 - 800) / 2 = -130. Since the offset counts twice, that
        // exposes the full 260 px overflow.
        int i = (int)((viewWidth / scale - bitmap.getWidth()) / 2f);
        int j = (int)((viewHeight / scale - bitmap.getHeight()) / 2f);

        // Offsets are clamped to [i, 0] and [j, 0]. If i or j is positive, the later check wins.
        if (this.offsetX > 0f)
            this.offsetX = 0;
        if (this.offsetX < i)
            this.offsetX = i;
        if (this.offsetY > 0f)
            this.offsetY = 0;
        if (this.offsetY < j)
            this.offsetY = j;

        // Scaled about the origin, which matches the clamp bounds above.
        paramCanvas.scale(this.scale,this.scale);

        if (this.needsFit) {
            // Half the lowest offset, counted twice, shifts the bitmap by i. That is half the
            // overflow, so the bitmap ends up centred.
            this.offsetX = i / 2;
            this.offsetY = j / 2;
            this.needsFit = false;
        }

        paramCanvas.translate(this.offsetX, this.offsetY);
        super.onDraw(paramCanvas);
        paramCanvas.drawBitmap(this.bitmap, this.offsetX, this.offsetY, null);
        // Restored first so the mask is drawn in unscaled view coordinates at 0,0.
        paramCanvas.restore();

        if(mask==null){
            return;
        }

        Paint painter = new Paint();
        painter.setFilterBitmap(false);
        // DST_IN keeps what was already drawn only where the mask has alpha, weighted by that
        // alpha.
        painter.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        painter.setAntiAlias(true);
        paramCanvas.drawBitmap(mask, 0,0, painter);
        painter.setXfermode(null);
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
            int i = paramMotionEvent.getAction() & 0xFF;
            switch (i) {
                default:
                    return true;
                case 0:
                    float f1 = paramMotionEvent.getX();
                    float f2 = paramMotionEvent.getY();
                    this.lastX = f1;
                    this.lastY = f2;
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
                    if (!this.gestureDetector.isInProgress()) {
                        // Same 2 × scale pan as CustomImgFrame. The next draw clamps the result.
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

    public void setImageBitmap(Bitmap paramBitmap) {
        this.bitmap = paramBitmap;
        resetScale();
        resetOffset();
        this.needsFit = true;
        invalidate();
    }

    /**
     * Nothing is invalidated here, so the mask shows from the next draw.
     */
    public void setMask(Bitmap bm){
        mask=bm;
    }
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        public boolean onScale(ScaleGestureDetector paramScaleGestureDetector) {
            MyImageView.this.scale = (Math.max(0.1f, Math.min(MyImageView.this.scale = MyImageView.this.scale * paramScaleGestureDetector.getScaleFactor(), 5.0f)));
            MyImageView.this.invalidate();
            return true;
        }
    }
}
