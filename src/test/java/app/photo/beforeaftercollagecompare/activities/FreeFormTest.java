/*
 * Robolectric tests for the free-form editor, run with native graphics so that bitmap pixels can
 * be compared. open() prepares storage, the start screen, the unpacked assets and N generated
 * photos. It then waits until the background list is ready and the short delayed tasks have run.
 * The tests cover the photos' grid layout, dragging, pinching and turning a photo, the double-tap
 * dialog that updates or removes one, adding photos, backgrounds and colour fill, text and
 * stickers, saving, and back handling.
 */
package app.photo.beforeaftercollagecompare.activities;

import static app.photo.beforeaftercollagecompare.activities.TestSupport.app;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.drag;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.image;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.laidOut;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.touch;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;
import photo.beforeaftercollagecompare.sticker.textsticker.TextStickerView;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FreeFormTest {
    private FreeFormActivity editor;

    /**
     * Resets AppUtils.hintShown so the hint text is expected again, and builds the start screen
     * before the editor. The editor receives the generated photos' paths in the imgs extra.
     */
    private void open(int photos) throws Exception {
        TestSupport.grantStorage();
        Robolectric.buildActivity(TopActivity.class).setup();
        AppUtils.cacheFile = TestSupport.unpackCollages();
        AppUtils.hintShown = false;
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < photos; i++) {
            paths.add(image(new File(app().getCacheDir(), "picked" + i + ".png")).getPath());
        }
        Intent intent = new Intent(app(), FreeFormActivity.class).putStringArrayListExtra("imgs", paths);
        editor = Robolectric.buildActivity(FreeFormActivity.class, intent).setup().get();
        waitFor(() -> editor.backgroundAdapter != null);
        // Runs the main-looper tasks due within the next 300 ms, so tasks the editor posted with
        // short delays have run before the child count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(photos, editor.editorFrame.getChildCount());
    }

    private FrameLayout.LayoutParams params(int child) {
        return (FrameLayout.LayoutParams) editor.editorFrame.getChildAt(child).getLayoutParams();
    }

    @Test
    public void onePhotoIsCentredAtHalfSizeWithTheHint() throws Exception {
        open(1);
        assertEquals(Gravity.CENTER, params(0).gravity);
        assertEquals(editor.editorFrame.getWidth() / 2, params(0).width);
        assertEquals(editor.editorFrame.getHeight() / 2, params(0).height);
        // The hint is visible because open() reset hintShown.
        assertEquals(View.VISIBLE, editor.subjectText.getVisibility());
    }

    @Test
    public void sixPhotosFillTwoColumnsOfThreeRows() throws Exception {
        open(6);
        // Photo i sits in column i % 2 and row i / 2. Odd indexes add RIGHT, rows 1 and 2 add
        // CENTER_VERTICAL and BOTTOM, and photo 0 keeps -1, the unspecified gravity of
        // FrameLayout.LayoutParams.
        int[] gravities = {-1, Gravity.RIGHT, Gravity.CENTER_VERTICAL, Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.BOTTOM, Gravity.RIGHT | Gravity.BOTTOM};
        for (int i = 0; i < 6; i++) {
            assertEquals(gravities[i], params(i).gravity);
            assertEquals(editor.editorFrame.getWidth() / 2, params(i).width);
            // Example: a frame of 1080 by 1440 gives cells of 540 by 480.
            assertEquals(editor.editorFrame.getHeight() / 3, params(i).height);
        }
    }

    @Test
    public void aPhotoIsMovedPinchedTurnedAndBroughtToFront() throws Exception {
        open(2);
        View photo = editor.editorFrame.getChildAt(0);
        View frame = editor.editorFrame;
        // A one-finger drag on the frame moves the photo under it by (30, 40) and makes it the
        // last child, which draws on top.
        drag(frame, 20, 20, 50, 60);
        assertEquals(30, photo.getTranslationX(), 0.5);
        assertEquals(40, photo.getTranslationY(), 0.5);
        assertSame(photo, editor.editorFrame.getChildAt(1));

        long now = SystemClock.uptimeMillis();
        // The photo's visible top-left corner, including the translation just applied, so the
        // fingers land on the photo.
        float x = photo.getLeft() + photo.getTranslationX(), y = photo.getTop() + photo.getTranslationY();
        touch(frame, MotionEvent.ACTION_DOWN, x + 30, y + 30);
        // Pointer index 1 is encoded into the action bits, which marks the second finger going
        // down.
        frame.dispatchTouchEvent(TestSupport.twoFingers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x + 30, y + 30, x + 50, y + 30));
        frame.dispatchTouchEvent(TestSupport.twoFingers(now, MotionEvent.ACTION_MOVE, x + 40, y + 10, x + 40, y + 50));
        // The fingers start 20 apart on a horizontal line and end 40 apart on a vertical one. That
        // gives a scale of 40 / 20 = 2 and a turn of 90 degrees.
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(90, photo.getRotation(), 0.5);
    }


    /**
     * Returns the colour of the centre pixel of the bitmap an ImageView shows; the view must hold
     * a BitmapDrawable.
     */
    private static int centre(ImageView view) {
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /**
     * Answers the pending ACTION_PICK with a 60 by 80 PNG of the given colour. Unlike the editor
     * test's helper it does not wait, so callers poll for the effect.
     */
    private void pick(int requestCode, int color) throws Exception {
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = image(new File(app().getCacheDir(), "new" + requestCode + ".png"), 60, 80, color);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * Sends two down-up pairs to the photo, back to back.
     */
    private void doubleTap(View photo) {
        for (int i = 0; i < 2; i++) {
            touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
            touch(photo, MotionEvent.ACTION_UP, 10, 10);
        }
    }

    @Test
    public void doubleTapUpdatesOrRemovesAPhotoAndAddPhotoAddsOne() throws Exception {
        open(2);
        ImageView photo = (ImageView) editor.editorFrame.getChildAt(1);
        doubleTap(photo);
        // The double tap opens a dialog, and its update button starts the photo pick that is
        // answered next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdate).performClick();
        pick(102, Color.GREEN);
        // Polls until the photo shows a bitmap whose centre is the picked green.
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable && centre(photo) == Color.GREEN);

        doubleTap(photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRemove).performClick();
        // Removal is confirmed through the dialog's button2 before the photo is detached.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        waitFor(() -> editor.editorFrame.getChildCount() == 1);
        assertNull(photo.getParent());

        editor.findViewById(R.id.imgAddPhoto).performClick();
        pick(101, Color.YELLOW);
        waitFor(() -> editor.editorFrame.getChildCount() == 2);
        // An added photo is sized to the editor's cell width.
        assertEquals(editor.cellWidth, editor.editorFrame.getChildAt(1).getLayoutParams().width);
    }

    @Test
    public void aPhotoPickedAsTheScreenFinishesIsStillAdded() throws Exception {
        open(1);
        editor.findViewById(R.id.imgAddPhoto).performClick();
        // The pick result arrives after finish() has been called and must still be placed.
        editor.finish();
        pick(101, Color.YELLOW);
        waitFor(() -> editor.editorFrame.getChildCount() == 2);
    }

    @Test
    public void withoutBackgroundsAndWithUnlistableFoldersTheListsAreEmpty() throws Exception {
        TestSupport.grantStorage();
        // With folders that cannot be listed, the background list still has one tile while the
        // font and sticker lists are empty.
        AppUtils.cacheFile = TestSupport.unlistableFolders();
        Intent intent = new Intent(app(), FreeFormActivity.class).putStringArrayListExtra("imgs", new ArrayList<>());
        editor = Robolectric.buildActivity(FreeFormActivity.class, intent).setup().get();
        waitFor(() -> editor.backgroundAdapter != null);
        assertEquals(1, laidOut(editor.backgroundList).getAdapter().getItemCount());
        assertEquals(0, editor.fontList.getAdapter().getItemCount());
        assertEquals(0, editor.stickerList.getAdapter().getItemCount());
    }

    @Test
    public void backgroundTilesShowTheBackgroundsAndTheColourBarFillsIt() throws Exception {
        open(1);
        editor.findViewById(R.id.imgChangeBg).performClick();
        laidOut(editor.backgroundList).getChildAt(0).findViewById(R.id.rlSelect).performClick();
        // Tile 0 clears the background image.
        assertNull(editor.backgroundView.getDrawable());
        laidOut(editor.backgroundList).getChildAt(3).findViewById(R.id.rlSelect).performClick();
        waitFor(() -> editor.backgroundView.getDrawable() != null);
        Bitmap tile = android.graphics.BitmapFactory.decodeFile(editor.backgroundPaths.get(3));
        // Tile 3 shows the file at backgroundPaths index 3; that file's corner pixel is compared
        // with the centre of the shown bitmap.
        assertEquals(tile.getPixel(0, 0), centre(editor.backgroundView));

        editor.findViewById(R.id.imgBgColor).performClick();
        editor.bgColorBar.layout(0, 0, 300, 40);
        // The bar gets a 300-pixel width before a touch at 30% of it; the background is then
        // filled with the bar's chosen colour.
        touch(editor.bgColorBar, MotionEvent.ACTION_DOWN, editor.bgColorBar.getWidth() * 0.3f, 5);
        assertEquals(editor.bgColorBar.getColor(), ((BitmapDrawable) editor.backgroundView.getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void textAndStickersAreAdded() throws Exception {
        open(1);
        editor.findViewById(R.id.imgAddText).performClick();
        ((EditText) editor.findViewById(R.id.edtSticker)).setText("Day 1");
        editor.findViewById(R.id.btnAdd).performClick();
        // Text stickers go into editorTextFrame, and the newest one is its last child.
        TextStickerView sticker = (TextStickerView) editor.editorTextFrame.getChildAt(editor.editorTextFrame.getChildCount() - 1);
        assertEquals("Day 1", sticker.textView.getText().toString());
        android.graphics.Typeface typeface = sticker.textView.getTypeface();
        laidOut(editor.fontList).getChildAt(1).findViewById(R.id.llSelect).performClick();
        assertNotEquals(typeface, sticker.textView.getTypeface());
        touch(sticker.textView, MotionEvent.ACTION_DOWN, 5, 5);
        // Two downs back to back count as a double tap and reopen the text panel.
        touch(sticker.textView, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.VISIBLE, editor.textStickerLayout.getVisibility());

        editor.findViewById(R.id.imgAddSticker).performClick();
        laidOut(editor.stickerList).getChildAt(0).findViewById(R.id.rlSelect).performClick();
        assertTrue(touch(editor.stickerView, MotionEvent.ACTION_DOWN, editor.stickerView.getWidth() / 2f, editor.stickerView.getHeight() / 2f));
    }

    @Test
    public void saveWritesThePictureAndOpensThePreview() throws Exception {
        open(3);
        editor.findViewById(R.id.imgD).performClick();
        waitFor(editor::isFinishing);
        Intent preview = TestSupport.next();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        File saved = new File(preview.getStringExtra("path"));
        // The picture is saved into the app folder's Free Form Collages album.
        assertEquals(new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name) + "/Free Form Collages"), saved.getParentFile());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void backClosesTheOpenPanelThenLeavesAfterAsking() throws Exception {
        open(1);
        editor.findViewById(R.id.imgAddSticker).performClick();
        editor.onBackPressed();
        assertEquals(View.GONE, editor.stickerPanel.getVisibility());
        assertFalse(editor.isFinishing());
        // The first back only hides the sticker panel. The second asks for confirmation first, and
        // button2 leads to finishing.
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        waitFor(editor::isFinishing);
        assertNotNull(editor);
    }
}
