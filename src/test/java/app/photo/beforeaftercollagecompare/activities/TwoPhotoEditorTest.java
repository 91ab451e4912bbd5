/*
 * Runs one set of tests against both two-photo editor screens, which the runner builds from the
 * screens() pairs of activity class and save-folder name. Before each test, openEditor grants
 * storage, builds the category screen, unpacks the collages into AppUtils.cacheFile and waits
 * until the background list and image are ready. The tests then drive the screen by view id.
 * pick() answers the gallery request with a generated PNG, and ShadowDialog supplies the popups.
 * Native graphics mode gives bitmaps real pixels, which the background colour check reads.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import photo.beforeaftercollagecompare.sticker.textsticker.TextStickerView;

/** The side-by-side and top-and-bottom editors share their layout ids and jobs. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(ParameterizedRobolectricTestRunner.class)
public class TwoPhotoEditorTest {
    /**
     * The editor activity under test, one of the two classes returned by screens().
     */
    private final Class<? extends Activity> screen;
    /**
     * The folder name that saved collages must land in, under the app-name folder on external
     * storage.
     */
    private final String folder;
    /**
     * Set in openEditor and replaced by the one test that rebuilds the screen; view() always reads
     * from the current value.
     */
    private Activity editor;

    public TwoPhotoEditorTest(Class<? extends Activity> screen, String folder) {
        this.screen = screen;
        this.folder = folder;
    }

    /**
     * "{1}" names each run after its folder, so reports show which screen failed.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[]{SideBySideActivity.class, "Side By Side Collages"},
                new Object[]{TopAndBottomActivity.class, "Top And Bottom Collages"});
    }

    @Before
    public void openEditor() throws Exception {
        TestSupport.grantStorage();
        Robolectric.buildActivity(TopActivity.class).setup();
        AppUtils.cacheFile = TestSupport.unpackCollages();
        // Resetting the flag makes the hint show again after the first photo, which
        // eachSlotTakesAPhotoAndTheHintShowsThenHides relies on.
        AppUtils.hintShown = false;
        editor = Robolectric.buildActivity(screen).setup().get();
        // Both the adapter and the drawable appear asynchronously, so tests start only once the
        // lists and background are loaded.
        waitFor(() -> ((RecyclerView) view(R.id.rvBg)).getAdapter() != null && ((ImageView) view(R.id.imgBg)).getDrawable() != null);
    }

    /**
     * The unchecked cast lets callers assign the result to any view type; a wrong type fails only
     * where the value is used.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) editor.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
    }

    /**
     * Advances the main looper clock by 100 ms so that posted and delayed main-thread work runs;
     * the colour-bar tests call this before reading the bar's size.
     */
    private void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Takes the last startActivityForResult intent, which must be a pick, and answers it with
     * RESULT_OK and a 60x80 blue PNG. Code 101 fills the before slot and any other code fills the
     * after slot. It returns once that slot becomes visible.
     */
    private void pick(int requestCode) throws Exception {
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = image(new File(app().getCacheDir(), "photo" + requestCode + ".png"), 60, 80, Color.BLUE);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        int slot = requestCode == 101 ? R.id.cstImgBefore : R.id.cstImgAfter;
        waitFor(() -> view(slot).getVisibility() == View.VISIBLE);
    }

    @Test
    public void opensWithTheCheckerboardAndItsLists() {
        assertNotNull(view(R.id.rlMain).getBackground());
        for (int list : new int[]{R.id.rvBg, R.id.rvTextFont, R.id.rvSticker}) {
            assertTrue(((RecyclerView) view(list)).getAdapter().getItemCount() > 1);
        }
    }

    /**
     * Rebuilds the screen over a folder whose font and sticker entries are plain files: the lists
     * of fonts and stickers come out empty, while the background list, once laid out, still
     * reports one item.
     */
    @Test
    public void withoutBackgroundsAndWithUnlistableFoldersTheListsAreEmpty() throws Exception {
        AppUtils.cacheFile = TestSupport.unlistableFolders();
        editor = Robolectric.buildActivity(screen).setup().get();
        waitFor(() -> ((RecyclerView) view(R.id.rvBg)).getAdapter() != null);
        assertEquals(1, laidOut(view(R.id.rvBg)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) view(R.id.rvTextFont)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) view(R.id.rvSticker)).getAdapter().getItemCount());
    }

    /**
     * pick() asserts on its own: even after finish(), the result must still arrive and make the
     * before slot visible.
     */
    @Test
    public void aPhotoPickedAsTheScreenFinishesIsStillShown() throws Exception {
        click(R.id.imgAddImg1);
        editor.finish();
        pick(101);
    }

    @Test
    public void eachSlotTakesAPhotoAndTheHintShowsThenHides() throws Exception {
        click(R.id.imgAddImg1);
        pick(101);
        assertEquals(View.GONE, view(R.id.imgAddImg1).getVisibility());
        assertEquals(View.GONE, view(R.id.imgBorderBefore).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.imgAddImg2).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.txtSuj).getVisibility());
        // The hint must still be visible right after the photo arrives and must be gone once six
        // seconds of looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, view(R.id.txtSuj).getVisibility());
        click(R.id.imgAddImg2);
        pick(102);
        assertEquals(View.GONE, view(R.id.imgAddImg2).getVisibility());
    }

    /**
     * Two quick down/up pairs at the same point count as a double tap on the photo view.
     */
    private void doubleTap(View photo) {
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_UP, 10, 10);
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_UP, 10, 10);
    }

    @Test
    public void doubleTapOnAPhotoUpdatesOrRemovesIt() throws Exception {
        click(R.id.imgAddImg2);
        pick(102);
        doubleTap(view(R.id.cstImgAfter));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Update re-opens the gallery with the after slot's code, 102.
        popup.findViewById(R.id.btnUpdate).performClick();
        assertEquals(102, shadowOf(editor).getNextStartedActivityForResult().requestCode);

        doubleTap(view(R.id.cstImgAfter));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRemove).performClick();
        // android.R.id.button2 is the dialog's negative button; pressing it completes the removal,
        // after which the add button and empty border come back.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        waitFor(() -> view(R.id.imgAddImg2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.cstImgAfter).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.imgBorderAfter).getVisibility());
    }

    @Test
    public void backgroundTilesAndColourBarFillTheBackground() throws Exception {
        ImageView background = view(R.id.imgBg);
        click(R.id.imgChangeBg);
        assertEquals(View.VISIBLE, view(R.id.llBg).getVisibility());
        RecyclerView tiles = laidOut(view(R.id.rvBg));
        // Tile 0 clears the background image.
        tiles.getChildAt(0).findViewById(R.id.rlSelect).performClick();
        assertNull(background.getDrawable());
        // The list is laid out again so that row 2 is bound before it is clicked.
        laidOut(tiles).getChildAt(2).findViewById(R.id.rlSelect).performClick();
        waitFor(() -> background.getDrawable() != null);
        // The list's tag records the chosen tile's position, "2" here.
        assertEquals("2", tiles.getTag().toString());

        click(R.id.imgBgColor);
        assertEquals(View.GONE, view(R.id.llBg).getVisibility());
        frames();
        View bar = view(R.id.csBgColor);
        // Touching the bar at 30 percent of its width picks a colour, and the background becomes a
        // bitmap filled with that colour, so any pixel, such as (5, 5), must equal it.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.3f, bar.getHeight() / 2f);
        assertEquals(((ColorSeekBar) bar).getColor(), ((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(5, 5));
    }

    @Test
    public void textStickersAreAddedSelectedEditedAndStyled() throws Exception {
        click(R.id.imgAddText);
        ((EditText) view(R.id.edtSticker)).setText("");
        click(R.id.btnAdd);
        assertEquals("Please enter text", ((EditText) view(R.id.edtSticker)).getError().toString());
        ((EditText) view(R.id.edtSticker)).setText("Before");
        click(R.id.btnAdd);
        ViewGroup textFrame = view(R.id.flEditorText);
        // A new sticker is added as the last child of the text frame.
        TextStickerView sticker = (TextStickerView) textFrame.getChildAt(textFrame.getChildCount() - 1);
        assertEquals("Before", sticker.textView.getText().toString());
        assertEquals(View.VISIBLE, view(R.id.llAddText).getVisibility());

        click(R.id.imgChangeBg);
        // Touching the sticker after switching panels must bring the text panel back and show the
        // sticker's close button.
        touch(sticker.textView, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(View.VISIBLE, view(R.id.llAddText).getVisibility());
        assertEquals(View.VISIBLE, sticker.closeButton.getVisibility());
        android.graphics.Typeface typeface = sticker.textView.getTypeface();
        // Font row 1 must change the selected sticker's typeface.
        laidOut(view(R.id.rvTextFont)).getChildAt(1).findViewById(R.id.llSelect).performClick();
        assertNotEquals(typeface, sticker.textView.getTypeface());
        frames();
        View bar = view(R.id.csTxtColor);
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.6f, bar.getHeight() / 2f);
        assertNotEquals(Color.BLACK, sticker.textView.getCurrentTextColor());

        // Touching the selected sticker again switches the panel to update mode, so btnAdd then
        // edits this sticker instead of adding another.
        touch(sticker.textView, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals("Update Text", ((TextView) view(R.id.txtTitleText)).getText().toString());
        ((EditText) view(R.id.edtSticker)).setText("After");
        click(R.id.btnAdd);
        assertEquals("After", sticker.textView.getText().toString());
    }

    @Test
    public void stickersAreAddedAndTheirRotateIconTurnsAndScalesThem() {
        click(R.id.imgAddSticker);
        // The first sticker is placed at the centre of the sticker view, so a touch 100 px to the
        // right of the centre misses it at first.
        laidOut(view(R.id.rvSticker)).getChildAt(0).findViewById(R.id.rlSelect).performClick();
        View stickers = view(R.id.stickerViewEditor);
        float cx = stickers.getWidth() / 2f, cy = stickers.getHeight() / 2f;
        assertFalse(touch(stickers, MotionEvent.ACTION_DOWN, cx + 100, cy));
        assertTrue(touch(stickers, MotionEvent.ACTION_DOWN, cx, cy));
        touch(stickers, MotionEvent.ACTION_UP, cx, cy);
        // The drag moves outward from about 106 px from the centre (75 times the square root of 2)
        // to about 212 px, roughly doubling that distance. After it, the point 100 px to the right
        // of the centre lies on the sticker.
        drag(stickers, cx + 75, cy - 75, cx + 150, cy - 150);
        assertTrue(touch(stickers, MotionEvent.ACTION_DOWN, cx + 100, cy));
    }

    @Test
    public void saveNeedsAPhotoThenWritesThePictureAndOpensThePreview() throws Exception {
        // With no photo yet, saving is refused with a toast.
        click(R.id.imgD);
        assertEquals("Please add photo and create collage", ShadowToast.getTextOfLatestToast());
        click(R.id.imgAddImg1);
        pick(101);
        click(R.id.imgD);
        // Saving finishes the editor and hides the second add button. It then opens the preview
        // with a "path" extra for a non-empty file in this screen's folder.
        waitFor(editor::isFinishing);
        assertEquals(View.GONE, view(R.id.imgAddImg2).getVisibility());
        Intent preview = TestSupport.next();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        File saved = new File(preview.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name) + "/" + folder), saved.getParentFile());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void backClosesTheOpenPanelThenAsksBeforeLeaving() throws Exception {
        // The open colour panel takes the first back press, which closes it without leaving the
        // screen.
        click(R.id.imgBgColor);
        editor.onBackPressed();
        assertEquals(View.GONE, view(R.id.llBgColor).getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        // The second back press opens a confirmation dialog, and its negative button, button2,
        // leads to the screen finishing.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        waitFor(editor::isFinishing);
    }
}
