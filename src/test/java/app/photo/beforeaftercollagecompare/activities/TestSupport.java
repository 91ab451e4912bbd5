package app.photo.beforeaftercollagecompare.activities;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;
import cah.photo.beforeaftercollagecompare.other.AssetUnzipTask;

/** Waits, permissions and files that the screen tests share. */
public final class TestSupport {
    /**
     * This class holds static helpers only.
     */
    private TestSupport() {
    }

    /** A content provider that answers queries alone, as the tests' media providers do. */
    public abstract static class QueryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Runs the main looper until the condition holds; tasks and Glide work on other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 500 rounds with 20 ms sleeps wait about 10 s at most. Each round first runs posted
        // main-thread work, so results from other threads are delivered before the check.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Unpacks the bundled collages as the launcher's start button does. */
    public static File unpackCollages() throws Exception {
        final File collages = new File(app().getFilesDir(), "collages");
        // A one-element array lets the completion callback set the flag from inside the lambda.
        final boolean[] done = {false};
        new AssetUnzipTask(app(), "collages.zip", app().getString(R.string.pwd), () -> done[0] = true).execute();
        // The unpack finishes only when its callback runs.
        waitFor(() -> done[0]);
        return collages;
    }

    /** A collage folder with no backgrounds, whose font and sticker entries are files, not folders. */
    public static File unlistableFolders() throws Exception {
        File folder = new File(app().getFilesDir(), "unlistable");
        folder.mkdirs();
        // font and sticker are empty files, not folders, so listing them as folders yields
        // nothing.
        new File(folder, "font").createNewFile();
        new File(folder, "sticker").createNewFile();
        return folder;
    }

    /** Opens the collage editor as the category screen does, with the collages unpacked. */
    public static EditorActivity openEditor() throws Exception {
        grantStorage();
        Robolectric.buildActivity(TopActivity.class).setup();
        AppUtils.cacheFile = unpackCollages();
        Intent intent = new Intent(app(), EditorActivity.class).putExtra("pos", 1).putExtra("name", "Weight Loss Collages");
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // -2 is WRAP_CONTENT, so the width changes once the editor has sized the first thumbnail
        // frame.
        waitFor(() -> editor.bgImage.getDrawable() != null && editor.thumbFrameOne.getLayoutParams().width != -2);
        return editor;
    }

    /** Writes a solid-colour PNG, standing in for a photo or a saved collage. */
    public static File image(File file, int width, int height, int color) throws Exception {
        // The parent folder is created so the write works in a new cache folder.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the colour exact when it is read back. The quality value does not matter
            // for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static File image(File file) throws Exception {
        return image(file, 40, 50, Color.RED);
    }

    /** Lays a list out at screen size, so that it binds its rows. */
    public static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView binds its rows only after it is measured and laid out, so children can be
        // looked up afterwards.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Sends one touch event to the view, at view coordinates that are also its raw ones. */
    public static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Events are built with no offset, so raw coordinates equal the view coordinates.
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A one-finger drag: down, a move half way, a move to the end, up. */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        // The path is split into two moves, so listeners see a step between the down and the end.
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /** A two-finger event with pointer ids 0 and 1: both pointers' coordinates, for a pinch. */
    public static MotionEvent twoFingers(long time, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[0].id = 0;
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        // The arguments are two pointers, no meta or button state, precision 1, and device, edge
        // flags, source and flags all 0.
        return MotionEvent.obtain(time, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    public static Intent next() {
        // Each call takes one intent off the queue and returns null when none is left.
        return shadowOf(app()).getNextStartedActivity();
    }
}
