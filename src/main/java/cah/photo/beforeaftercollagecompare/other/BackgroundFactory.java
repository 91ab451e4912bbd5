/*
 * Fills whatever canvas it draws into with a repeating two-colour checkerboard. The constructor
 * copies a tile size and two ARGB colours from a Config. buildTile then paints one 2x2-cell tile
 * into a bitmap and installs it as a repeating shader on the shared paint, so draw only has to
 * flood the canvas with that paint. Instances come only from create(), which passes a default
 * Config, and Config's private fields have no setters, so every instance uses those defaults.
 */
package cah.photo.beforeaftercollagecompare.other;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class BackgroundFactory extends Drawable {

    private int colorA;
    private int colorB;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int tileSize;

    private BackgroundFactory(Config config) {
        this.tileSize = config.tileSize;
        this.colorA = config.colorA;
        this.colorB = config.colorB;
        buildTile();
    }

    public static BackgroundFactory create() {
        return new BackgroundFactory(new Config());
    }

    // 2x2 checkerboard tile repeated across the drawable
    private void buildTile() {
        Bitmap bitmap = Bitmap.createBitmap(2 * this.tileSize, 2 * this.tileSize, Bitmap.Config.ARGB_8888);
        Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cellPaint.setStyle(Paint.Style.FILL);
        Canvas canvas = new Canvas(bitmap);
        Rect cell = new Rect(0, 0, this.tileSize, this.tileSize);
        cellPaint.setColor(this.colorA);
        canvas.drawRect(cell, cellPaint);
        // With the default tileSize of 40 the tile is 80x80. colorA fills (0,0)-(40,40) and, after
        // this shift, (40,40)-(80,80); the next two shifts put colorB at (0,40)-(40,80) and
        // (40,0)-(80,40), so equal colours meet only at corners.
        cell.offset(this.tileSize, this.tileSize);
        canvas.drawRect(cell, cellPaint);
        cellPaint.setColor(this.colorB);
        cell.offset(-this.tileSize, 0);
        canvas.drawRect(cell, cellPaint);
        cell.offset(this.tileSize, -this.tileSize);
        canvas.drawRect(cell, cellPaint);
        this.paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }


    public void draw(Canvas canvas) {
        // drawPaint covers the whole clip rather than getBounds(), and the shader tiles from the
        // canvas origin, so cell edges stay put however the bounds change.
        canvas.drawPaint(this.paint);
    }

    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    public static final class Config {
        private int colorA = -4013374;
        private int colorB = -789517;
        private int tileSize = 40;
    }
}
