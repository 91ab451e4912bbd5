/*
 * Robolectric tests for the start screen's category buttons, the frame grid and the storage
 * permission flow. Each test builds its own activity and reads the started intents and results
 * through Robolectric shadows. The grid test also needs the collage assets unpacked into
 * AppUtils.cacheFile and storage granted before the activity is set up.
 */
package app.photo.beforeaftercollagecompare.activities;

import static app.photo.beforeaftercollagecompare.activities.TestSupport.app;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.laidOut;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.next;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    /**
     * The single permission list passed to onRequestPermissionsResult in the denial test.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void eachCategoryOpensItsFramesAndAFrameOpensTheEditor() {
        TopActivity activity = Robolectric.buildActivity(TopActivity.class).setup().get();
        // The buttons and names are paired by index, and i also serves as the frame position sent
        // back, so both arrays must keep the same length and order.
        int[] buttons = {R.id.imgWeightLoss, R.id.imgMakeup, R.id.imgBodyBuilding, R.id.imgHairStyle, R.id.imgHomeMakeover};
        String[] names = {"Weight Loss Collages", "Makeup Collages", "Body Building Collages", "Hairstyle Collages", "Home Makeover Collages"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent frames = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(SelectCollageActivity.class.getName(), frames.getComponent().getClassName());
            assertEquals(names[i], frames.getStringExtra("name"));
            // The reply copies the started intent, so it carries the original name extra as well
            // as pos i.
            shadowOf(activity).receiveResult(frames, Activity.RESULT_OK, new Intent(frames).putExtra("pos", i));
            Intent editor = next();
            assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
            assertEquals(i, editor.getIntExtra("pos", -1));
            assertEquals(names[i], editor.getStringExtra("name"));
        }
    }

    @Test
    public void frameGridListsTheCategoryThumbnailsAndReturnsTheTappedFrame() throws Exception {
        AppUtils.cacheFile = TestSupport.unpackCollages();
        TestSupport.grantStorage();
        Intent intent = new Intent(app(), SelectCollageActivity.class).putExtra("name", "Makeup Collages");
        SelectCollageActivity activity = Robolectric.buildActivity(SelectCollageActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rcSelect);
        // The Makeup Collages category must hold exactly six frames in the unpacked assets.
        assertEquals(6, grid.getAdapter().getItemCount());
        for (int cell = 0; cell < 6; cell++) {
            View item = laidOut(grid).getLayoutManager().findViewByPosition(cell);
            ImageView thumb = item.findViewById(R.id.imgFrame);
            // Each cell waits for its thumbnail drawable before the tap and the pixel comparison.
            waitFor(() -> thumb.getDrawable() != null);
            item.findViewById(R.id.rlSelect).performClick();
            // After the first tap the activity is already finishing; later cells only replace the
            // result read next.
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            int pos = shadowOf(activity).getResultIntent().getIntExtra("pos", -1);
            // The asset folder name has no spaces, unlike the category name. Pixel (0, 0) of the
            // frame file must match the thumbnail's.
            Bitmap frame = BitmapFactory.decodeFile(AppUtils.cacheFile + "/MakeupCollages/frame/" + pos + "/img.png");
            assertEquals(frame.getPixel(0, 0), ((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void sideBySideAndTopBottomOpenOnceStorageIsHeld() {
        TopActivity activity = Robolectric.buildActivity(TopActivity.class).setup().get();
        activity.findViewById(R.id.imgSideBySide).performClick();
        // Without storage granted, the first click only requests the permission, with request code
        // 201.
        assertEquals(201, shadowOf(activity).getLastRequestedPermission().requestCode);
        TestSupport.grantStorage();
        next();
        activity.findViewById(R.id.imgSideBySide).performClick();
        assertEquals(SideBySideActivity.class.getName(), next().getComponent().getClassName());
        activity.findViewById(R.id.imgTopBottom).performClick();
        assertEquals(TopAndBottomActivity.class.getName(), next().getComponent().getClassName());
        activity.findViewById(R.id.imgFreeForm).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Free form opens the gallery picker for a result and allows up to six photos.
        assertEquals(com.dranoren.select_img.Gallery.class.getName(), picker.getComponent().getClassName());
        assertEquals(6, picker.getIntExtra("maxSelection", 0));
    }

    @Test
    public void deniedStorageShowsTheRetryDialog() throws Exception {
        TopActivity activity = Robolectric.buildActivity(TopActivity.class).setup().get();
        // The platform is made to report that a rationale should be shown; this is the case in
        // which a denial must open the dialog.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        activity.onRequestPermissionsResult(203, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button requests the permission again with the same code, 203. The test
        // polls until a request is recorded.
        TestSupport.waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(203, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
