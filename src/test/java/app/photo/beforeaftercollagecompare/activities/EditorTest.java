/*
 * Robolectric tests for the two-slot collage editor. Each test gets a fresh EditorActivity from
 * TestSupport.openEditor and drives it with clicks and synthetic touches. They cover loading
 * picked photos into slots, placing the frame from CollageTemplates, changing frames, and the text
 * sticker's life including the drag, zoom and double-tap handling of the sticker listeners. They
 * also cover the sticker panel, saving, and back handling. A photo pick is answered by feeding a
 * result to the ACTION_PICK intent the editor started, and the test then waits for the slot's
 * bitmap.
 */
package app.photo.beforeaftercollagecompare.activities;

import static app.photo.beforeaftercollagecompare.activities.TestSupport.app;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.drag;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.image;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.laidOut;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.touch;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.CollageTemplates;
import cah.photo.beforeaftercollagecompare.other.Point;
import photo.beforeaftercollagecompare.sticker.textsticker.TextStickerView;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Reassigned before every test by openEditor.
     */
    private EditorActivity editor;

    @Before
    public void openEditor() throws Exception {
        editor = TestSupport.openEditor();
    }

    /**
     * Answers the editor's pending photo pick. slot is the request code, 101 for the first slot
     * and 102 for the second, and the test waits for the matching bitmap; any slot other than 101
     * waits on bitmapTwo.
     */
    private void pick(int slot) throws Exception {
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The returned photo is a 60 by 80 blue PNG written to the cache directory and passed back
        // as a file URI.
        File photo = image(new File(app().getCacheDir(), "photo" + slot + ".png"), 60, 80, Color.BLUE);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> (slot == 101 ? editor.bitmapOne : editor.bitmapTwo) != null);
    }

    /** A provider that serves a picked photo's bytes but finds no row for its path. */
    public static class NoRowProvider extends TestSupport.QueryProvider {
        /**
         * Keeps the last cursor handed out, so the test can check afterwards that the editor
         * closed it.
         */
        static Cursor cursor;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A cursor with only the DATA column and zero rows, so a lookup of the file path finds
            // nothing.
            return cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
        }
    }

    @Test
    public void aPhotoWhoseProviderHasNoRowForItIsLoadedAndTheQueryClosed() throws Exception {
        // Registered under the authority photos, which matches the content URI below.
        Robolectric.setupContentProvider(NoRowProvider.class, "photos");
        Uri uri = Uri.parse("content://photos/1");
        File photo = image(new File(app().getCacheDir(), "photo.png"), 60, 80, Color.BLUE);
        // The resolver serves the photo's bytes for this URI even though the provider has no row
        // for it.
        shadowOf(app().getContentResolver()).registerInputStream(uri, new FileInputStream(photo));
        touch(editor.thumbOne, MotionEvent.ACTION_DOWN, 5, 5);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> editor.bitmapOne != null);
        assertTrue(NoRowProvider.cursor.isClosed());
    }

    @Test
    public void frameAndSlotsArePlacedFromTheTemplates() {
        new CollageTemplates();
        for (int slot = 0; slot < 2; slot++) {
            View frame = slot == 0 ? editor.thumbFrameOne : editor.thumbFrameTwo;
            // Template 1 of the WeightLossCollages category; the index slot picks that slot's
            // offset point.
            Point offset = CollageTemplates.templatesByCategory.get("WeightLossCollages").get(1).get(slot);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frame.getLayoutParams();
            // Sizes scale template units to the screen: x values are divided by 720 and y values
            // by 900, with the multiply done before the integer division. Example: a screen 1080
            // pixels wide gives a slot width of 1080 * 300 / 720 = 450.
            assertEquals(editor.screenWidth * 300 / 720, params.width);
            assertEquals(editor.screenWidth * offset.x / 720, params.leftMargin);
            assertEquals(editor.screenHeight * offset.y / 900, params.topMargin);
        }
    }

    @Test
    public void emptySlotsTakeAPickedPhotoAndAFilledSlotCanBeChanged() throws Exception {
        editor.findViewById(R.id.imgChangeImage).performClick();
        // With no slot selected, change image only shows a toast.
        assertEquals("Please select image", ShadowToast.getTextOfLatestToast());

        touch(editor.thumbTwo, MotionEvent.ACTION_DOWN, 5, 5);
        pick(102);
        // A filled slot is tagged "1", and its selection overlay stays hidden right after the
        // pick.
        assertEquals("1", editor.thumbSelectTwo.getTag());
        assertEquals(View.GONE, editor.thumbSelectTwo.getVisibility());

        touch(editor.thumbTwo, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.VISIBLE, editor.thumbSelectTwo.getVisibility());
        editor.findViewById(R.id.imgChangeImage).performClick();
        // Touching a filled slot selects it, and change image then reopens the picker with that
        // slot's request code.
        assertEquals(102, shadowOf(editor).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void changeFrameReloadsTheEditorWithTheChosenFrame() throws Exception {
        editor.findViewById(R.id.imgChangeFrame).performClick();
        Intent frames = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(SelectCollageActivity.class.getName(), frames.getComponent().getClassName());
        shadowOf(editor).receiveResult(frames, Activity.RESULT_OK, new Intent().putExtra("pos", 4));
        new CollageTemplates();
        Point offset = CollageTemplates.templatesByCategory.get("WeightLossCollages").get(4).get(0);
        // The frame is placed again after the result arrives, so the test polls for template 4's
        // left margin.
        waitFor(() -> ((FrameLayout.LayoutParams) editor.thumbFrameOne.getLayoutParams()).leftMargin == editor.screenWidth * offset.x / 720);
        assertEquals(4, editor.framePos);
    }

    /**
     * Opens the add-text panel, enters the text and confirms. The result is editor.textSticker,
     * which is null when the text is rejected.
     */
    private TextStickerView addText(String text) {
        editor.findViewById(R.id.imgAddText).performClick();
        assertEquals("Add Text", ((TextView) editor.findViewById(R.id.txtTitleText)).getText().toString());
        ((EditText) editor.findViewById(R.id.edtSticker)).setText(text);
        editor.findViewById(R.id.btnAdd).performClick();
        return editor.textSticker;
    }

    @Test
    public void textIsAddedStyledSelectedEditedAndRemoved() throws Exception {
        // Empty text is refused with a field error, and the panel stays open.
        assertNull(addText(""));
        assertEquals("Please enter text", ((EditText) editor.findViewById(R.id.edtSticker)).getError().toString());
        assertEquals(View.VISIBLE, editor.textStickerLayout.getVisibility());

        TextStickerView sticker = addText("Before");
        assertEquals(editor.editorFrame, sticker.getParent());
        assertEquals("Before", sticker.textView.getText().toString());
        assertEquals(View.GONE, editor.textStickerLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.addTextPanel.getVisibility());

        Typeface first = sticker.textView.getTypeface();
        laidOut(editor.fontRecycler).getChildAt(1).findViewById(R.id.llSelect).performClick();
        assertNotEquals(first, sticker.textView.getTypeface());
        // Font choices are stored per sticker id; here the choice is index 1 of the font list.
        assertEquals(1, (int) editor.fontSettings.get(sticker.getId()).get("font"));
        int black = sticker.textView.getCurrentTextColor();
        editor.colorSeekBar.layout(0, 0, 300, 40);
        // The bar is given a 300 by 40 size so that a touch at its middle picks a colour different
        // from the starting one.
        touch(editor.colorSeekBar, MotionEvent.ACTION_DOWN, 150, 20);
        assertNotEquals(black, sticker.textView.getCurrentTextColor());

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sticker.getLayoutParams();
        int left = params.leftMargin;
        drag(sticker.textView, 100, 100, 130, 150);
        // TextTouchListener adds the raw travel to the starting margin: 130 - 100 = 30 pixels to
        // the right.
        assertEquals(left + 30, params.leftMargin);
        assertEquals(View.VISIBLE, sticker.closeButton.getVisibility());

        // Two downs back to back fall inside the 300 ms double-tap window and open the panel in
        // update mode.
        touch(sticker.textView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(sticker.textView, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals("Update Text", ((TextView) editor.findViewById(R.id.txtTitleText)).getText().toString());
        ((EditText) editor.findViewById(R.id.edtSticker)).setText("After");
        editor.findViewById(R.id.btnAdd).performClick();
        assertEquals("After", sticker.textView.getText().toString());

        drag(sticker.zoomButton, 0, 0, 60, 40);
        // ZoomTouchListener adds the 60-pixel x travel to the starting width of 490.
        assertEquals(490 + 60, sticker.getLayoutParams().width);
        // Gives the sticker bounds before the rotate drag, which must turn it by more than one
        // degree.
        sticker.layout(0, 0, 490, 300);
        drag(sticker.rotateButton, 400, 150, 245, 300);
        assertTrue(Math.abs(sticker.getRotation()) > 1);
        sticker.editButton.performClick();
        assertEquals("Update Text", ((TextView) editor.findViewById(R.id.txtTitleText)).getText().toString());
        sticker.closeButton.performClick();
        assertNull(sticker.getParent());
    }

    @Test
    public void stickerPanelAddsASelectedSticker() {
        editor.findViewById(R.id.imgAddSticker).performClick();
        assertEquals(View.VISIBLE, editor.stickerPanel.getVisibility());
        RecyclerView stickers = laidOut(editor.stickerRecycler);
        assertTrue(stickers.getAdapter().getItemCount() > 0);
        stickers.getChildAt(0).findViewById(R.id.rlSelect).performClick();
        int w = editor.stickerView.getWidth(), h = editor.stickerView.getHeight();
        // The placed sticker view must consume a down at its centre.
        assertTrue(touch(editor.stickerView, MotionEvent.ACTION_DOWN, w / 2f, h / 2f));
    }

    @Test
    public void saveWritesThePictureAndOpensThePreview() throws Exception {
        touch(editor.thumbOne, MotionEvent.ACTION_DOWN, 5, 5);
        pick(101);
        editor.findViewById(R.id.imgD).performClick();
        waitFor(editor::isFinishing);
        // After saving, the slot's selection overlay is hidden.
        assertEquals(View.GONE, editor.thumbSelectOne.getVisibility());
        Intent preview = TestSupport.next();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        File saved = new File(preview.getStringExtra("path"));
        // The picture is saved into the app folder's Weight Loss Collages album, the same layout
        // the creation screens list.
        assertEquals(new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name) + "/Weight Loss Collages"), saved.getParentFile());
        assertTrue(saved.length() > 0);
        assertTrue(preview.getBooleanExtra("isFromEditor", false));
    }

    @Test
    public void backClosesTheOpenPanelThenAsksBeforeLeaving() throws Exception {
        editor.findViewById(R.id.imgAddSticker).performClick();
        // The first back only hides the open sticker panel. The second asks for confirmation, and
        // button2 leads to finishing.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.stickerPanel.getVisibility());
        assertTrue(!editor.isFinishing());
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        waitFor(editor::isFinishing);
    }
}
