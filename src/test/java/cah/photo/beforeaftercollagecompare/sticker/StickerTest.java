/*
 * Robolectric tests for the editor's sticker layer. Before each test, one sticker is added through
 * the sticker panel. Touches are then sent through the TestSupport helpers, and the sticker's
 * centre, corners and matrix are checked. The scale and angle helpers read the matrix back as a
 * uniform scale and a rotation. The tests cover placement, moving, turning, scaling and deleting
 * through the corner icons, a two-finger pinch, which sticker a touch hits, and clearing the
 * selection before the save.
 */
package cah.photo.beforeaftercollagecompare.sticker;

import static app.photo.beforeaftercollagecompare.activities.TestSupport.drag;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.laidOut;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.photo.beforeaftercollagecompare.activities.EditorActivity;
import app.photo.beforeaftercollagecompare.activities.TestSupport;
import cah.photo.beforeaftercollagecompare.R;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private EditorActivity editor;
    private StickerView view;

    @Before
    public void openEditorWithASticker() throws Exception {
        // Every test therefore starts with exactly one sticker, already selected in view.current.
        editor = TestSupport.openEditor();
        view = editor.findViewById(R.id.stickerViewEditor);
        addSticker();
    }

    /**
     * Relies on the new sticker being appended, so the last entry of view.stickers is the one just
     * added.
     */
    private StickerItem addSticker() {
        editor.findViewById(R.id.imgAddSticker).performClick();
        // The tile list is laid out first so that getChildAt(0) has a tile view to click.
        RecyclerView tiles = laidOut(editor.findViewById(R.id.rvSticker));
        tiles.getChildAt(0).findViewById(R.id.rlSelect).performClick();
        return view.stickers.get(view.stickers.size() - 1);
    }

    private static float[] center(StickerItem sticker) {
        return sticker.getCenter();
    }

    /**
     * For a matrix that is scale s and rotation θ, MSCALE_X is s·cosθ and MSKEW_Y is s·sinθ, so
     * their hypotenuse is s whatever the turn. For example, s=2 at 90° gives (0, 2), so 2;
     * translation is ignored.
     */
    private static float scale(StickerItem sticker) {
        float[] v = new float[9];
        sticker.matrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    /**
     * atan2(s·sinθ, s·cosθ) gives θ in degrees, in (-180, 180]. For example, (0, 2) gives 90.
     */
    private static float angle(StickerItem sticker) {
        float[] v = new float[9];
        sticker.matrix.getValues(v);
        return (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
    }

    @Test
    public void anAddedStickerIsCentredAndSelectedWithItsIcons() {
        StickerItem sticker = view.stickers.get(0);
        assertSame(sticker, view.current);
        assertTrue(view.selectionShown);
        assertEquals(view.getWidth() / 2f, center(sticker)[0], 0.5);
        assertEquals(view.getHeight() / 2f, center(sticker)[1], 0.5);
        // Half a pixel of slack allows for float rounding when the sticker is fitted to half the
        // view width.
        assertTrue(sticker.getWidth() * scale(sticker) <= view.getWidth() / 2f + 0.5);
        // Icon positions are read only after a draw onto an offscreen bitmap, so this test expects
        // the view to place its icons while drawing.
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        float[] corners = sticker.getCorners();
        for (StickerIcon icon : view.icons) {
            // Corner p is stored as x at corners[2p] and y at corners[2p+1], and each icon sits on
            // the corner named by its position.
            assertEquals(corners[icon.position * 2], icon.x, 0.5);
            assertEquals(corners[icon.position * 2 + 1], icon.y, 0.5);
        }
    }

    @Test
    public void dragMovesAndTheIconsTurnScaleAndDelete() {
        StickerItem sticker = view.current;
        float[] c = center(sticker);
        drag(view, c[0], c[1], c[0] + 20, c[1] + 30);
        assertEquals(c[0] + 20, center(sticker)[0], 0.5);
        assertEquals(c[1] + 30, center(sticker)[1], 0.5);

        c = center(sticker);
        float[] corners = sticker.getCorners();
        float dx = corners[2] - c[0], dy = corners[3] - c[1];
        // In screen coordinates (y down), moving the corner from c+(dx, dy) to c+(-dy, dx) turns
        // its offset by 90° at the same length. So the angle becomes 90 and the scale stays 1,
        // which also shows the sticker started at scale 1.
        drag(view, corners[2], corners[3], c[0] - dy, c[1] + dx);
        assertEquals(90, angle(sticker), 1);
        assertEquals(1, scale(sticker), 0.01);

        corners = sticker.getCorners();
        // The turn keeps the centre, so c is still valid. The drag target is c plus twice the
        // corner's offset, which doubles its distance along the same direction: scale 2, angle
        // unchanged.
        drag(view, corners[6], corners[7], c[0] + 2 * (corners[6] - c[0]), c[1] + 2 * (corners[7] - c[1]));
        assertEquals(2, scale(sticker), 0.01);
        assertEquals(90, angle(sticker), 1);

        corners = sticker.getCorners();
        // A down and up on corner 0 is a tap on that corner's icon, which is expected to remove
        // the sticker and leave nothing selected.
        touch(view, MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        touch(view, MotionEvent.ACTION_UP, corners[0], corners[1]);
        assertTrue(view.stickers.isEmpty());
        assertNull(view.current);
    }

    @Test
    public void twoFingersPinchAndTurn() {
        StickerItem sticker = view.current;
        float[] c = center(sticker);
        // The events go to the parent, so the centre is shifted by the view's left and top into
        // the parent's coordinates.
        c[0] += view.getLeft();
        c[1] += view.getTop();
        View parent = (View) view.getParent();
        long now = SystemClock.uptimeMillis();
        touch(parent, MotionEvent.ACTION_DOWN, c[0] - 10, c[1]);
        // The pointer index 1, shifted into the action, marks this down as the second finger's.
        parent.dispatchTouchEvent(TestSupport.twoFingers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c[0] - 10, c[1], c[0] + 10, c[1]));
        // The fingers start 20 px apart horizontally and end 60 px apart vertically. That gives a
        // ratio of 60/20 = 3 for the scale and a 90° turn of the line between them.
        parent.dispatchTouchEvent(TestSupport.twoFingers(now, MotionEvent.ACTION_MOVE, c[0], c[1] - 30, c[0], c[1] + 30));
        assertEquals(3, scale(sticker), 0.01);
        assertEquals(90, angle(sticker), 1);
    }


    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneScreenAStickerDragsByItsMiddle() {
        StickerItem sticker = view.current;
        float[] c = center(sticker);
        drag(view, c[0], c[1], c[0] + 100, c[1] + 100);
        // The count check confirms that a drag starting in the middle on this small screen removed
        // nothing.
        assertEquals(1, view.stickers.size());
        assertEquals(c[0] + 100, center(sticker)[0], 0.5);
        assertEquals(c[1] + 100, center(sticker)[1], 0.5);
    }

    @Test
    public void touchSelectsTheStickerUnderItAndPassesOnWhereThereIsNone() {
        StickerItem first = view.current;
        float[] c = center(first);
        // Moving the first sticker up by 100 clears the view centre, where the second sticker is
        // then added.
        drag(view, c[0], c[1], c[0], c[1] - 100);
        StickerItem second = addSticker();
        assertSame(second, view.current);
        touch(view, MotionEvent.ACTION_DOWN, c[0], c[1] - 100);
        touch(view, MotionEvent.ACTION_UP, c[0], c[1] - 100);
        assertSame(first, view.current);
        // Selecting the first sticker also moves it to the end of the list.
        assertSame(first, view.stickers.get(1));

        // No sticker covers the bottom-left corner, so the view does not consume the down event.
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, 2, view.getHeight() - 2));
        int[] slot = new int[2];
        View photo = editor.findViewById(R.id.imgThumb1);
        photo.getLocationInWindow(slot);
        // The touch is sent to the decor view at the thumbnail's window position, so it has to
        // pass through the sticker layer to reach the photo, which then starts a pick.
        touch(editor.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, slot[0] + 3, slot[1] + 3);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
    }

    @Test
    public void selectionIsClearedBeforeTheSave() throws Exception {
        editor.findViewById(R.id.imgD).performClick();
        assertNull(view.current);
        assertFalse(view.selectionShown);
        // Clicking imgD clears the selection before the save; the test then waits until the editor
        // is finishing.
        TestSupport.waitFor(editor::isFinishing);
    }
}
