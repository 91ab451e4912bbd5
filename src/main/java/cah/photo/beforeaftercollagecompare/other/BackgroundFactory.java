package cah.photo.beforeaftercollagecompare.other;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A drawable that fills its whole canvas with a repeating two-colour checkerboard. Only create()
 * builds one, using Config's defaults.
 */
public class BackgroundFactory extends Drawable {

    private int colorA;
    private int colorB;
    /**
     * 1 is Paint.ANTI_ALIAS_FLAG.
     */
    private Paint paint = new Paint(1);
    private int tileSize;

    private BackgroundFactory(Config paramConfig) {
        this.tileSize = paramConfig.tileSize;
        this.colorA = paramConfig.colorA;
        this.colorB = paramConfig.colorB;
        buildTile();
    }

    public static BackgroundFactory create() {
        return new BackgroundFactory(new Config());
    }

    // 2x2 checkerboard tile repeated across the drawable
    private void buildTile() {
        // The tile is 2 × tileSize square, so the default 40 gives an 80×80 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(2 * this.tileSize, 2 * this.tileSize, Bitmap.Config.ARGB_8888);
        Paint localPaint = new Paint(1);
        localPaint.setStyle(Paint.Style.FILL);
        Canvas localCanvas = new Canvas(bitmap);
        Rect localRect = new Rect(0, 0, this.tileSize, this.tileSize);
        localPaint.setColor(this.colorA);
        localCanvas.drawRect(localRect, localPaint);
        localRect.offset(this.tileSize, this.tileSize);
        localCanvas.drawRect(localRect, localPaint);
        localPaint.setColor(this.colorB);
        // The square moves from bottom-right to bottom-left, then to top-right, for the colorB
        // cells.
        localRect.offset(-this.tileSize, 0);
        localCanvas.drawRect(localRect, localPaint);
        localRect.offset(this.tileSize, -this.tileSize);
        localCanvas.drawRect(localRect, localPaint);
        Paint localPaint2 = this.paint;
        BitmapShader localBitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        localPaint2.setShader(localBitmapShader);
    }


    public void draw(Canvas paramCanvas) {
        // drawPaint ignores getBounds() and fills the whole clip.
        paramCanvas.drawPaint(this.paint);
    }

    public int getOpacity() {
        // -1 is PixelFormat.TRANSLUCENT.
        return -1;
    }

    public void setAlpha(int paramInt) {
        this.paint.setAlpha(paramInt);
    }

    public void setColorFilter(ColorFilter paramColorFilter) {
        this.paint.setColorFilter(paramColorFilter);
    }

    public static final class Config {
        /**
         * Negative values are opaque ARGB ints, because an alpha byte of 0xFF sets the sign bit.
         */
        private int colorA = -4013374;
        private int colorB = -789517;
        private int tileSize = 40;
    }
}
