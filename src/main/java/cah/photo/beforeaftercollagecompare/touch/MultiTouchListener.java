/*
 * Hands each touch event to the inner listener first, then moves, scales and turns the view it is
 * attached to. Whenever the set of pointers changes, it records the touch points and the view's
 * translation, scale and rotation as a baseline. Later moves are applied as differences from that
 * baseline. At most two pointers are used.
 */
package cah.photo.beforeaftercollagecompare.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a view with one finger and scales and turns it with two, after the inner listener has
 * seen the event. Touch points are taken in the parent's coordinates, so the view's own
 * transform does not feed back into the gesture.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private static final float MIN_SCALE = 0.5f, MAX_SCALE = 10f;
    private final View.OnTouchListener inner;
    private int startPointers;
    private float[] startPoints;
    private float startTranslationX, startTranslationY, startScale, startRotation;

    public MultiTouchListener(View.OnTouchListener inner) {
        this.inner = inner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The inner listener's result is ignored, and this listener always consumes the event.
        inner.onTouch(view, event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Resetting to 0 forces the next down to record a fresh baseline.
            startPointers = 0;
            return true;
        }
        float[] points = parentPoints(view, event);
        int pointers = Math.min(event.getPointerCount(), 2);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP || pointers != startPointers) {
            // A POINTER_UP event still lists the finger being lifted, so its points are stale.
            // Storing 0 makes the next move differ from the pointer count and record a new
            // baseline from the remaining fingers.
            startPointers = action == MotionEvent.ACTION_POINTER_UP ? 0 : pointers;
            startPoints = points;
            startTranslationX = view.getTranslationX();
            startTranslationY = view.getTranslationY();
            startScale = view.getScaleX();
            startRotation = view.getRotation();
            return true;
        }
        if (pointers == 1) {
            view.setTranslationX(startTranslationX + points[0] - startPoints[0]);
            view.setTranslationY(startTranslationY + points[1] - startPoints[1]);
        } else {
            // Example: fingers 200 px apart at the start and 300 px now, with a start scale of 1,
            // give 1.5. The result is then held between MIN_SCALE and MAX_SCALE.
            float scale = startScale * span(points) / span(startPoints);
            scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotation(startRotation + angle(points) - angle(startPoints));
            // The translation follows the fingers' midpoint: the average of how far the two
            // fingers moved.
            view.setTranslationX(startTranslationX + (points[0] + points[2] - startPoints[0] - startPoints[2]) / 2);
            view.setTranslationY(startTranslationY + (points[1] + points[3] - startPoints[1] - startPoints[3]) / 2);
        }
        return true;
    }

    /** The first two touch points in the parent's coordinates, as x,y pairs. */
    private static float[] parentPoints(View view, MotionEvent event) {
        int count = Math.min(event.getPointerCount(), 2);
        float[] points = new float[count * 2];
        for (int i = 0; i < count; i++) {
            points[i * 2] = event.getX(i);
            points[i * 2 + 1] = event.getY(i);
        }
        // View.getMatrix maps view-local points through the view's translation, scale and rotation
        // relative to its left and top. Adding left and top then gives parent coordinates.
        view.getMatrix().mapPoints(points);
        for (int i = 0; i < count; i++) {
            points[i * 2] += view.getLeft();
            points[i * 2 + 1] += view.getTop();
        }
        return points;
    }

    private static float span(float[] points) {
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    private static float angle(float[] points) {
        return (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
    }
}
