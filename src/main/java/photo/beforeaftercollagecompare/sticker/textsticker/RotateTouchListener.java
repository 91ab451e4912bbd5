package photo.beforeaftercollagecompare.sticker.textsticker;

import android.view.MotionEvent;
import android.view.View;

/**
 * The rotate handle: dragging it turns the sticker about its centre by the angle the touch moves
 * through.
 */
public class RotateTouchListener implements View.OnTouchListener {
    private final TextStickerView sticker;
    private float startAngle;

    public RotateTouchListener(TextStickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The rotation at touch-down is stored so each move sets start rotation plus the
                // total angle swept, rather than adding small steps.
                sticker.rotation = sticker.getRotation();
                startAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // atan2 jumps between 180 and -180 degrees. Crossing that line only shifts the
                // result by a full 360-degree turn, which looks the same.
                sticker.setRotation(sticker.rotation + angle(event) - startAngle);
                break;
        }
        return true;
    }

    /** The angle of the touch about the sticker's centre, in screen coordinates. */
    private float angle(MotionEvent event) {
        int[] parent = new int[2];
        ((View) sticker.getParent()).getLocationOnScreen(parent);
        // The parent's screen position is added so the centre is in the same raw screen
        // coordinates as getRawX and getRawY.
        float centerX = parent[0] + sticker.getX() + sticker.getWidth() / 2f;
        float centerY = parent[1] + sticker.getY() + sticker.getHeight() / 2f;
        return (float) Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX));
    }
}
