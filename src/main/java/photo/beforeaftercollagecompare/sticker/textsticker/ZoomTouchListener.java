/*
 * Resizes a text sticker while its zoom handle is dragged. A down stores the sticker's layout
 * width and height along with the raw touch point. Each move then sets both sizes to the stored
 * size plus the finger's travel, never below 150 pixels.
 */
package photo.beforeaftercollagecompare.sticker.textsticker;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The zoom handle: dragging it resizes the sticker from the size it had when the drag began.
 */
public class ZoomTouchListener implements View.OnTouchListener {
    private static final int MIN_SIZE = 150;
    private final TextStickerView sticker;

    public ZoomTouchListener(TextStickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ViewGroup.LayoutParams params = sticker.getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                sticker.prevWidth = params.width;
                sticker.prevHeight = params.height;
                sticker.touchDownX = (int) event.getRawX();
                sticker.touchDownY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: from width 490, a drag of 60 to the right gives 550, while a drag of
                // 400 to the left gives 90, which is raised to 150.
                params.width = Math.max(MIN_SIZE, sticker.prevWidth + (int) event.getRawX() - sticker.touchDownX);
                params.height = Math.max(MIN_SIZE, sticker.prevHeight + (int) event.getRawY() - sticker.touchDownY);
                sticker.setLayoutParams(params);
                break;
        }
        return true;
    }
}
