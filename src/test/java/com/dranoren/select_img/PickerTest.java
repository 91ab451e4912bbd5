/*
 * Robolectric tests for the media picker. Gallery lists albums from a fake MediaStore provider,
 * and OpenGallery shows one album's images. Before each test, six real image files in three
 * buckets are written with set modification times, and MediaProvider is registered under the
 * MediaStore authority to serve rows for them. openPicker opens Gallery with a limit of two picks
 * and waits for the three albums. Gallery.sortMode, Gallery.mCount and OpenGallery.selectedPaths
 * are static, so selection and sort state is shared by both screens and must be reset between
 * tests.
 */
package com.dranoren.select_img;

import static app.photo.beforeaftercollagecompare.activities.TestSupport.app;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.image;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.laidOut;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.photo.beforeaftercollagecompare.activities.TestSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cah.photo.beforeaftercollagecompare.R;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    /** MediaStore rows: path, bucket, added; the files exist, with the given modification times. */
    private final List<Object[]> rows = new ArrayList<>();

    /**
     * Robolectric builds the provider from its class, so the rows are handed over in a static
     * field that is set before registration.
     */
    public static class MediaProvider extends TestSupport.QueryProvider {
        static List<Object[]> rows;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "bucket_display_name", "_display_name", "date_added"});
            for (Object[] row : rows) {
                // The uri, projection, selection text and order are ignored. Without arguments
                // every row comes back; with arguments, only rows whose bucket equals args[0].
                // Rows come back in insertion order, for example Camera as b, a, c, so any sorting
                // seen in the tests is the app's own.
                if (args == null || args[0].equals(row[1])) {
                    cursor.addRow(new Object[]{row[0], row[1], new File((String) row[0]).getName(), row[2]});
                }
            }
            return cursor;
        }
    }

    private void photo(String bucket, String name, long modified) throws Exception {
        File file = image(new File(Environment.getExternalStorageDirectory(), bucket + "/" + name));
        // The same number becomes both the file's modification time and the date_added column.
        file.setLastModified(modified);
        rows.add(new Object[]{file.getPath(), bucket, modified});
    }

    @Before
    public void seedMediaStore() throws Exception {
        // In Camera, names and times rank the files the same way (a oldest, c newest). So the
        // album sort expectations cannot tell name order from date order.
        photo("Camera", "b.png", 2000000);
        photo("Camera", "a.png", 1000000);
        photo("Camera", "c.png", 3000000);
        // Across albums, Beach's single photo (4,000,000) is the newest and both Zoo photos are
        // older than any Camera photo. Newest-first gives Beach, Camera, Zoo, and oldest-first the
        // reverse.
        photo("Beach", "d.png", 4000000);
        photo("Zoo", "f.png", 600000);
        photo("Zoo", "e.png", 500000);
        MediaProvider.rows = rows;
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Reset because the sort choice is static and would otherwise carry over from an earlier
        // test.
        Gallery.sortMode = 0;
    }

    private ActivityController<Gallery> openPicker() throws Exception {
        // The maxSelection of 2 is the limit behind the "Maximum 2 images allowed" toast in the
        // pick test.
        Intent intent = new Intent(app(), Gallery.class).putExtra("title", "Select media").putExtra("mode", 2).putExtra("maxSelection", 2);
        ActivityController<Gallery> controller = Robolectric.buildActivity(Gallery.class, intent).setup();
        // Waits until the album adapter holds one item per seeded bucket, which is three.
        waitFor(() -> ((RecyclerView) controller.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3);
        return controller;
    }

    private static List<String> titles(RecyclerView list) {
        // Only laid-out children are read, so the titles cover just the rows that fit on screen;
        // all three albums are expected to.
        laidOut(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private static void tap(RecyclerView list, int position) {
        View cell = laidOut(list).getLayoutManager().findViewByPosition(position);
        // Cell left and top are in the list's coordinates, which are the coordinates the list's
        // own dispatch expects.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A real down and up, 50 ms apart, lets the list's item touch handling run rather than a
        // direct performClick.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void chooseSort(int mode) {
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.listSelect);
        // The row is built straight from the adapter for the given position, so no dialog layout
        // is needed. The mode number is the row index.
        View row = options.getAdapter().getView(mode, null, options);
        row.findViewById(R.id.llSelect).performClick();
    }

    @Test
    public void albumsAreListedWithCoverAndCount() throws Exception {
        Gallery gallery = openPicker().get();
        RecyclerView albums = gallery.findViewById(R.id.recycler_view);
        // With the default mode 0 the albums come in name order, each with its row count from the
        // provider: Beach 1, Camera 3, Zoo 2.
        assertEquals(Arrays.asList("Beach (1)", "Camera (3)", "Zoo (2)"), titles(albums));
    }

    @Test
    public void sortDialogReordersTheAlbums() throws Exception {
        Gallery gallery = openPicker().get();
        RecyclerView albums = gallery.findViewById(R.id.recycler_view);
        String[] expected = {"[Zoo (2), Camera (3), Beach (1)]", "[Camera (3), Zoo (2), Beach (1)]", "[Beach (1), Zoo (2), Camera (3)]",
                "[Beach (1), Camera (3), Zoo (2)]", "[Zoo (2), Camera (3), Beach (1)]"};
        // Modes 1 to 5 are each chosen through the dialog. Mode 2 is expected to rank by count
        // from most (Camera 3) and mode 3 from fewest (Beach 1).
        for (int mode = 1; mode <= 5; mode++) {
            gallery.findViewById(R.id.imgSort).performClick();
            assertEquals(6, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listSelect)).getAdapter().getCount());
            chooseSort(mode);
            final int m = mode;
            // The first wait covers closing the dialog and storing the mode; the second waits
            // until the list shows the new order.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && Gallery.sortMode == m);
            waitFor(() -> titles(albums).toString().equals(expected[m - 1]));
        }
        gallery.findViewById(R.id.imgSort).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgClose).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneScreenTheSortDialogShowsEveryOptionOnOneLine() throws Exception {
        Gallery gallery = openPicker().get();
        gallery.findViewById(R.id.imgSort).performClick();
        // Idling the main looper lets the dialog lay out its list, so all six rows exist as
        // children.
        shadowOf(Looper.getMainLooper()).idle();
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.listSelect);
        assertEquals(6, options.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(1, ((TextView) options.getChildAt(i).findViewById(R.id.txtSelect)).getLineCount());
        }
    }

    private OpenGallery openAlbum(Gallery gallery, int position) throws Exception {
        tap(gallery.findViewById(R.id.recycler_view), position);
        // Robolectric only records the started intent, so OpenGallery is built from it by hand.
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals("Images", intent.getStringExtra("FROM"));
        return Robolectric.buildActivity(OpenGallery.class, intent).setup().get();
    }

    @Test
    public void picksInAnAlbumAreLimitedAndReturnedAsTheResult() throws Exception {
        Gallery gallery = openPicker().get();
        // Position 1 in the default name order is Camera, with three images.
        OpenGallery album = openAlbum(gallery, 1);
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        assertEquals(3, grid.getAdapter().getItemCount());
        tap(grid, 0);
        tap(grid, 2);
        assertEquals(View.VISIBLE, laidOut(grid).getLayoutManager().findViewByPosition(0).findViewById(R.id.image2).getVisibility());
        assertEquals(View.VISIBLE, album.findViewById(R.id.fab).getVisibility());
        assertEquals(2, ((RecyclerView) album.findViewById(R.id.rcSelectedImg)).getAdapter().getItemCount());
        // A third pick beyond the limit of 2 only raises the toast and leaves the selection at
        // two.
        tap(grid, 1);
        assertEquals("Maximum 2 images allowed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, OpenGallery.selectedPaths.size());

        album.findViewById(R.id.fab).performClick();
        assertTrue(album.isFinishing());
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        List<String> result = shadowOf(gallery).getResultIntent().getStringArrayListExtra("result");
        // The result holds the picked paths in the order they were tapped, grid positions 0 then
        // 2.
        assertEquals(Arrays.asList(album.images.get(0).getPath(), album.images.get(2).getPath()), result);
    }

    @Test
    public void unpickingInEitherStripKeepsTheCount() throws Exception {
        ActivityController<Gallery> controller = openPicker();
        Gallery gallery = controller.get();
        OpenGallery album = openAlbum(gallery, 1);
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        tap(grid, 0);
        tap(grid, 1);
        // Pick 0, pick 1, then tap 0 again to unpick it, leaving one pick.
        tap(grid, 0);
        assertEquals(1, Gallery.mCount);
        RecyclerView strip = laidOut(album.findViewById(R.id.rcSelectedImg));
        strip.getChildAt(0).findViewById(R.id.imgRemove).performClick();
        assertEquals(0, Gallery.mCount);
        // With nothing picked, the done button is hidden again.
        assertEquals(View.GONE, album.findViewById(R.id.fab).getVisibility());

        tap(grid, 2);
        RecyclerView galleryStrip = gallery.findViewById(R.id.rcSelectedImg);
        // Pausing and resuming Gallery is how its own strip is expected to pick up the pick made
        // in the album.
        controller.pause().resume();
        laidOut(galleryStrip).getChildAt(0).findViewById(R.id.imgRemove).performClick();
        assertEquals(0, Gallery.mCount);
        assertTrue(OpenGallery.selectedPaths.isEmpty());
    }

    @Test
    public void albumSortReordersTheGrid() throws Exception {
        OpenGallery album = openAlbum(openPicker().get(), 1);
        String[] expected = {"[a.png, b.png, c.png]", "[c.png, b.png, a.png]"};
        for (int mode = 0; mode < 2; mode++) {
            album.findViewById(R.id.imgSort).performClick();
            chooseSort(mode);
            // Modes 0 and 1 are checked at once, so they must reorder synchronously. Modes 4 and 5
            // below are waited for.
            assertEquals(expected[mode], names(album.images));
        }
        album.findViewById(R.id.imgSort).performClick();
        chooseSort(4);
        waitFor(() -> names(album.images).equals("[c.png, b.png, a.png]"));
        album.findViewById(R.id.imgSort).performClick();
        chooseSort(5);
        waitFor(() -> names(album.images).equals("[a.png, b.png, c.png]"));
    }

    /**
     * Joined in List.toString form, such as "[a.png, b.png]", to match the expected strings.
     */
    private static String names(List<MediaItem> items) {
        List<String> names = new ArrayList<>();
        for (MediaItem item : items) {
            names.add(item.getName());
        }
        return names.toString();
    }

    @Test
    public void backReturnsNothing() throws Exception {
        Gallery gallery = openPicker().get();
        gallery.findViewById(R.id.imgBack).performClick();
        assertTrue(gallery.isFinishing());
        // Leaving through the back button sets no result intent and a canceled result code.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).getResultCode());
    }
}
