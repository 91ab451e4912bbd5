/*
 * Robolectric tests for the saved-collage screens: the album list, one album's pictures, and the
 * single-picture preview. Files are written under external storage in a folder named after the
 * app, with one subfolder per album, and each screen is built after its files exist. Deletions go
 * through a confirmation dialog that confirm() answers. The preview tests also cover the share
 * intent and the rate popup, whose counters are set through AppUtils.
 */
package app.photo.beforeaftercollagecompare.activities;

import static app.photo.beforeaftercollagecompare.activities.TestSupport.app;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.image;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.laidOut;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.next;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    /**
     * The album path is external storage, then the app name, then the album name. The editor tests
     * expect saved pictures in the same layout.
     */
    private static File album(String name) {
        return new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name) + "/" + name);
    }

    private static void confirm() throws Exception {
        // android.R.id.button2 is the dialog's negative button id; on these screens clicking it
        // carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        waitFor(() -> true);
    }

    @Test
    public void albumsAreListedOpenedAndDeleted() throws Exception {
        image(new File(album("Makeup Collages"), "IMG-1.png"));
        image(new File(album("Makeup Collages"), "IMG-2.png"));
        // An album folder with no files, which the list must leave out.
        album("Empty").mkdirs();
        MyCreationListActivity activity = Robolectric.buildActivity(MyCreationListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcMyCollectionList);
        waitFor(() -> list.getAdapter() != null);
        laidOut(list);
        // One row, not two: only the folder that holds pictures is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Makeup Collages", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        // The count shows the album's two files in brackets.
        assertEquals("(2)", ((TextView) row.findViewById(R.id.txtTotal)).getText().toString());
        row.findViewById(R.id.llSelect).performClick();
        Intent open = next();
        assertEquals(MyCreationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Makeup Collages", open.getStringExtra("name"));

        activity.findViewById(R.id.imgDelAll).performClick();
        confirm();
        // After the confirmed delete-all, the empty text shows and the album folder is gone from
        // disk.
        waitFor(() -> activity.findViewById(R.id.txtNoPhoto).getVisibility() == View.VISIBLE);
        assertFalse(album("Makeup Collages").exists());
    }

    @Test
    public void noAlbumsShowTheEmptyText() throws Exception {
        MyCreationListActivity activity = Robolectric.buildActivity(MyCreationListActivity.class).setup().get();
        // Waits until the activity has set both fields before the empty state is checked.
        waitFor(() -> activity.creations != null && activity.adapter != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoPhoto).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imgDelAll).getVisibility());
    }

    @Test
    public void foldersThatCannotBeListedShowTheEmptyText() throws Exception {
        // A plain file stands where the album folder is expected. java.io.File.listFiles returns
        // null for a path that is not a directory, and the screen must still show its empty text.
        File album = album("Makeup Collages");
        album.getParentFile().mkdirs();
        album.createNewFile();
        Intent intent = new Intent(app(), MyCreationActivity.class).putExtra("name", "Makeup Collages");
        MyCreationActivity pictures = Robolectric.buildActivity(MyCreationActivity.class, intent).setup().get();
        waitFor(() -> pictures.adapter != null);
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.txtNoPhoto).getVisibility());

        album.delete();
        album.getParentFile().delete();
        // Now the app folder itself is replaced by a file, so the album list cannot be read
        // either.
        album.getParentFile().createNewFile();
        MyCreationListActivity albums = Robolectric.buildActivity(MyCreationListActivity.class).setup().get();
        waitFor(() -> albums.adapter != null);
        assertEquals(View.VISIBLE, albums.findViewById(R.id.txtNoPhoto).getVisibility());
    }

    @Test
    public void anAlbumListsItsPicturesOpensThePreviewAndDeletesAll() throws Exception {
        File picture = image(new File(album("Free Form Collages"), "IMG-1.png"));
        Intent intent = new Intent(app(), MyCreationActivity.class).putExtra("name", "Free Form Collages");
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcMyCollection);
        waitFor(() -> list.getAdapter() != null);
        laidOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.llSelect).performClick();
        Intent preview = next();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the picture's full path as the path extra.
        assertEquals(picture.getPath(), preview.getStringExtra("path"));

        activity.findViewById(R.id.imgDelAll).performClick();
        confirm();
        // The activity's list of paths is empty once the confirmed delete has run.
        waitFor(() -> activity.photoPaths.isEmpty());
        assertFalse(picture.exists());
    }

    /**
     * Opens the preview for a picture in the Makeup Collages album. fromEditor sets isFromEditor,
     * which the rate-popup test changes.
     */
    private PreviewActivity preview(File picture, boolean fromEditor) {
        Intent intent = new Intent(app(), PreviewActivity.class).putExtra("path", picture.getPath())
                .putExtra("isFromEditor", fromEditor).putExtra("name", "Makeup Collages");
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @Test
    public void previewShowsSharesAndDeletesThePicture() throws Exception {
        File picture = image(new File(album("Makeup Collages"), "IMG-3.png"));
        PreviewActivity activity = preview(picture, false);
        assertNotNull(((ImageView) activity.findViewById(R.id.imgView)).getDrawable());
        activity.findViewById(R.id.imgS).performClick();
        // Sharing starts a wrapper intent whose EXTRA_INTENT is an ACTION_SEND carrying the
        // picture as EXTRA_STREAM.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.imgD).performClick();
        confirm();
        assertFalse(picture.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsTheRatePopupUntilItWasShownThreeTimes() throws Exception {
        File picture = image(new File(album("Makeup Collages"), "IMG-4.png"));
        PreviewActivity activity = preview(picture, true);
        // These are set before back is pressed: with rate-later off and a shown count of 2, the
        // popup appears.
        AppUtils.rateLater = false;
        AppUtils.setShowRate(2);
        activity.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.imgRateNow).performClick();
        assertEquals(3, AppUtils.getShowRate());
        // After rating, the album screen starts first and then an ACTION_VIEW intent, in that
        // order.
        Intent album = next();
        assertEquals(MyCreationActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("Makeup Collages", album.getStringExtra("name"));
        assertEquals(Intent.ACTION_VIEW, next().getAction());

        PreviewActivity again = preview(picture, false);
        again.onBackPressed();
        assertTrue(again.isFinishing());
        // A preview not opened from the editor, with the count now at 3, finishes on back without
        // a new dialog: the latest dialog is still the rate popup.
        assertTrue(ShadowDialog.getLatestDialog() == rate);
    }
}
