/*
 * Handles touches on a text sticker's text: a down selects the sticker, shows its five controls
 * and records where the drag starts, and a move shifts the sticker's frame margins by the finger's
 * travel. Two downs less than 300 ms apart ask the listener to edit the sticker. The start fields
 * live on the sticker, and the zoom handle's listener also writes touchDownX and touchDownY, so
 * each gesture sets them again on its own down.
 */
package photo.beforeaftercollagecompare.sticker.textsticker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Touch on a text sticker's text: picks the sticker and shows its handles, drags it by its
 * margins, and takes a second tap within 300 ms as a request to edit it.
 */
public class TextTouchListener implements View.OnTouchListener {
    private static final long DOUBLE_TAP_MS = 300;
    private final TextStickerView sticker;
    private final TextStickerView.TextStickerListener listener;
    private long lastDownTime;

    public TextTouchListener(TextStickerView sticker, TextStickerView.TextStickerListener listener) {
        this.sticker = sticker;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sticker.getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onSelected(sticker);
                for (View control : new View[]{sticker.closeButton, sticker.rotateButton, sticker.zoomButton, sticker.outlineRing, sticker.editButton}) {
                    control.setVisibility(View.VISIBLE);
                }
                sticker.isSelected = true;
                sticker.bringToFront();
                sticker.prevX = params.leftMargin;
                sticker.prevY = params.topMargin;
                sticker.touchDownX = (int) event.getRawX();
                sticker.touchDownY = (int) event.getRawY();
                // This check runs before lastDownTime is overwritten below. The gap is measured
                // from down to down, so a third quick tap also asks for an edit.
                if (event.getEventTime() - lastDownTime < DOUBLE_TAP_MS) {
                    listener.onEditRequested(sticker);
                }
                lastDownTime = event.getEventTime();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view moves under the finger.
                // Example: margin 40, down at raw x 100, move to 130 gives 40 + 130 - 100 = 70.
                params.leftMargin = sticker.prevX + (int) event.getRawX() - sticker.touchDownX;
                params.topMargin = sticker.prevY + (int) event.getRawY() - sticker.touchDownY;
                sticker.setLayoutParams(params);
                break;
        }
        // Returning true consumes every event, so the move events of the gesture keep arriving
        // here.
        return true;
    }
}
