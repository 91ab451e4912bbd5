/*
 * Keeps stickers in drawing order, with the last one on top, and one current sticker whose matrix
 * each gesture rewrites. A down first tests the selected sticker's icons and then hit-tests the
 * stickers from the top; a hit sticker moves to the end of the list. Every gesture starts with
 * startGesture, which records the matrix, the centre and the touch's distance and angle. Each move
 * then rebuilds the matrix from that record rather than adding to the previous frame. Icon
 * handlers call back into zoomCurrentSticker, handleGesture or removeCurrentSticker, which read
 * the same record.
 */
package cah.photo.beforeaftercollagecompare.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the bitmap stickers over a collage: draws them, selects one by touch, drags, pinches and
 * turns it, and hands touches on the selected sticker's icons to their handlers. A touch that
 * meets no sticker and no icon is left to the views below.
 */
public class StickerView extends View {
    /**
     * The mode decides what a move does: DRAG translates, PINCH scales and turns by two fingers,
     * ICON passes the move to the held icon's handler, and NONE only redraws.
     */
    private static final int NONE = 0, DRAG = 1, PINCH = 2, ICON = 3;
    final List<StickerItem> stickers = new ArrayList<>();
    /**
     * Stickers added before the view has a size; they are centred in onSizeChanged once a width is
     * known.
     */
    private final List<StickerItem> unplaced = new ArrayList<>();
    List<StickerIcon> icons = new ArrayList<>();
    StickerItem current;
    private StickerIcon currentIcon;
    boolean selectionShown;
    private StickerActionListener stickerActionListener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both the touch radius of an icon and half its drawn size: 16 dp, for example 48 px at
     * density 3.
     */
    private final float iconRadius;
    private int mode = NONE;
    /** The current sticker's matrix and the touch at the gesture's start. */
    private final Matrix downMatrix = new Matrix();
    /**
     * For a one-finger gesture, distance and angle run from the sticker's centre to the touch; for
     * a pinch they run between the first two fingers.
     */
    private float downX, downY, downDistance, downAngle;
    private float[] downCenter;

    public interface StickerActionListener {
        void onStickerSelected(StickerItem sticker);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRadius = 16 * getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setStickerActionListener(StickerActionListener stickerActionListener) {
        this.stickerActionListener = stickerActionListener;
    }

    /** Puts the sticker on top, centred and at most half the view, selected with its icons. */
    public void addSticker(StickerItem sticker) {
        stickers.add(sticker);
        // A width of 0 means the view has not been laid out, so centring would use a size of 0 and
        // is put off.
        if (getWidth() == 0) {
            unplaced.add(sticker);
        } else {
            place(sticker);
        }
        current = sticker;
        selectionShown = true;
        invalidate();
    }

    private void place(StickerItem sticker) {
        // The sticker is shrunk to fit half the view in each direction but never enlarged.
        // Example: in a 1080x1920 view an 800x600 sticker gets min(1, 0.675, 1.6) = 0.675 and
        // moves by 270 and 757.5, its centre landing on the view's centre.
        float scale = Math.min(1f, Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight()));
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (StickerItem sticker : unplaced) {
            place(sticker);
        }
        // Clearing the list means later size changes leave already placed stickers where the user
        // moved them.
        unplaced.clear();
    }

    public void refresh() {
        invalidate();
    }

    public void showSelection() {
        selectionShown = true;
        invalidate();
    }

    public void clearSelection() {
        current = null;
        selectionShown = false;
        invalidate();
    }

    public void removeCurrentSticker() {
        stickers.remove(current);
        // Clearing the selection stops the border and icons from being drawn for the removed
        // sticker.
        clearSelection();
    }

    /** Scales the current sticker about its centre so that the touch keeps its distance ratio. */
    public void zoomCurrentSticker(MotionEvent event) {
        // A gesture that began exactly on the centre has a downDistance of 0, which would divide
        // to an infinite scale, so zooming is skipped.
        if (current == null || downDistance == 0) {
            return;
        }
        // Example: a touch that began 100 px from the centre and is now 150 px away gives scale
        // 1.5, applied to the matrix saved at the gesture's start.
        float scale = distance(downCenter, event.getX(), event.getY()) / downDistance;
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, downCenter[0], downCenter[1]);
        invalidate();
    }

    /** Scales and turns the current sticker about its centre so that the held icon follows the touch. */
    public void handleGesture(MotionEvent event) {
        zoomCurrentSticker(event);
        if (current != null && downDistance != 0) {
            // The turn is the change of the touch's angle about the centre since the down. With y
            // pointing down, a change from 0 to 90 degrees turns the sticker clockwise on screen.
            current.matrix.postRotate(angle(downCenter, event.getX(), event.getY()) - downAngle, downCenter[0], downCenter[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a pinch only when a sticker is selected and no icon is
                // held, and the record is taken again from both fingers.
                if (current != null && mode != ICON) {
                    mode = PINCH;
                    startGesture(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                break;
            case MotionEvent.ACTION_UP:
                // Only a gesture that began on an icon reports its end; for the delete icon this
                // is the point where the sticker is removed.
                if (mode == ICON && currentIcon.iconHandler != null) {
                    currentIcon.iconHandler.onGestureEnd(this, event);
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the pinch without going back to a drag, so the
                // remaining finger moves nothing until a new down.
                if (mode == PINCH) {
                    mode = NONE;
                }
                break;
        }
        // Every event after the down is consumed; only a false from onDown lets the views below
        // take the gesture.
        return true;
    }

    private boolean onDown(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (current != null && selectionShown) {
            // Icon positions are recomputed from the current matrix before hit-testing, because
            // the sticker may have moved since the last draw.
            placeIcons();
            for (StickerIcon icon : icons) {
                if (distance(new float[]{icon.x, icon.y}, x, y) <= iconRadius) {
                    currentIcon = icon;
                    mode = ICON;
                    startGesture(event);
                    if (icon.iconHandler != null) {
                        icon.iconHandler.onGestureStart(this, event);
                    }
                    return true;
                }
            }
        }
        // Stickers are tested from the end of the list, the top-most first; the hit one is moved
        // to the end so it is drawn above the rest.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            StickerItem sticker = stickers.get(i);
            if (sticker.contains(x, y)) {
                stickers.remove(i);
                stickers.add(sticker);
                current = sticker;
                selectionShown = true;
                mode = DRAG;
                startGesture(event);
                if (stickerActionListener != null) {
                    stickerActionListener.onStickerSelected(sticker);
                }
                invalidate();
                return true;
            }
        }
        // No hit leaves the current sticker and its selection as they were and returns false so
        // the touch falls through.
        mode = NONE;
        return false;
    }

    private void startGesture(MotionEvent event) {
        // Callers only reach this with a current sticker set, because its matrix and centre are
        // read here.
        downMatrix.set(current.matrix);
        downCenter = current.getCenter();
        downX = event.getX();
        downY = event.getY();
        if (mode == PINCH) {
            downDistance = distance(new float[]{event.getX(0), event.getY(0)}, event.getX(1), event.getY(1));
            downAngle = angle(new float[]{event.getX(0), event.getY(0)}, event.getX(1), event.getY(1));
        } else {
            downDistance = distance(downCenter, downX, downY);
            downAngle = angle(downCenter, downX, downY);
        }
    }

    private void onMove(MotionEvent event) {
        if (mode == ICON) {
            if (currentIcon.iconHandler != null) {
                currentIcon.iconHandler.onGestureMove(this, event);
            }
        } else if (mode == DRAG) {
            current.matrix.set(downMatrix);
            current.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
        } else if (mode == PINCH && event.getPointerCount() > 1 && downDistance != 0) {
            float[] first = {event.getX(0), event.getY(0)};
            float scale = distance(first, event.getX(1), event.getY(1)) / downDistance;
            current.matrix.set(downMatrix);
            current.matrix.postScale(scale, scale, downCenter[0], downCenter[1]);
            current.matrix.postRotate(angle(first, event.getX(1), event.getY(1)) - downAngle, downCenter[0], downCenter[1]);
        }
        invalidate();
    }

    private void placeIcons() {
        float[] corners = current.getCorners();
        for (StickerIcon icon : icons) {
            // Position indexes the x,y pairs of getCorners, so it must be 0 to 3; position 3, for
            // example, reads values 6 and 7, the right-bottom corner.
            icon.x = corners[icon.position * 2];
            icon.y = corners[icon.position * 2 + 1];
        }
    }

    private static float distance(float[] from, float x, float y) {
        return (float) Math.hypot(x - from[0], y - from[1]);
    }

    private static float angle(float[] from, float x, float y) {
        // Degrees from -180 to 180, measured with y pointing down, so a growing angle is a
        // clockwise turn.
        return (float) Math.toDegrees(Math.atan2(y - from[1], x - from[0]));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerItem sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current == null || !selectionShown) {
            return;
        }
        float[] c = current.getCorners();
        // The border joins the corners in the order 0-1-3-2, because the corner array lists the
        // two top corners before the two bottom ones.
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        placeIcons();
        for (StickerIcon icon : icons) {
            // Each icon is a square twice the radius wide, centred on its corner, matching the
            // circle that onDown tests for touches.
            icon.drawable.setBounds((int) (icon.x - iconRadius), (int) (icon.y - iconRadius), (int) (icon.x + iconRadius), (int) (icon.y + iconRadius));
            icon.drawable.draw(canvas);
        }
    }
}
