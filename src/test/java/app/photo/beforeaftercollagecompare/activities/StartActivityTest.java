/*
 * Robolectric tests of the launcher screen. Each test builds a fresh StartActivity through
 * start(), clicks a view or calls a callback, then checks the next launch through
 * TestSupport.next(), which takes the oldest entry from Robolectric's queue of started activities.
 * The unpacking tests depend on AppUtils' static assets-copied flag being false when a test
 * begins.
 */
package app.photo.beforeaftercollagecompare.activities;

import static app.photo.beforeaftercollagecompare.activities.TestSupport.app;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.next;
import static app.photo.beforeaftercollagecompare.activities.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;
import cah.photo.beforeaftercollagecompare.other.PopupNotification;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * setup() takes the activity through create, start and resume, so views and click listeners
     * exist before a test clicks anything.
     */
    private StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void launcherShowsItsThreeButtons() {
        StartActivity activity = start();
        for (int id : new int[]{R.id.imgStart, R.id.imgMyCreation, R.id.imgMore}) {
            View button = activity.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertTrue(button.hasOnClickListeners());
        }
        // Setup alone must already have started a request in the banner AdView.
        assertTrue(((com.google.android.gms.ads.AdView) activity.findViewById(R.id.adView)).isLoading());
    }

    @Test
    public void firstStartUnpacksTheCollagesThenOpensTheCategories() throws Exception {
        StartActivity activity = start();
        assertFalse(AppUtils.isAssetsCopied());
        activity.findViewById(R.id.imgStart).performClick();
        // Unpacking runs off the main thread, so waitFor idles the main looper and polls every 20
        // ms, up to 500 tries (about 10 seconds), before failing the test.
        waitFor(AppUtils::isAssetsCopied);
        // One file deep inside the archive shows that the files were written under the app's files
        // directory before the categories screen was opened.
        assertTrue(new File(app().getFilesDir(), "collages/WeightLossCollages/frame/0/s1.png").exists());
        assertEquals(TopActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void laterStartsOpenTheCategoriesWithoutUnpacking() {
        StartActivity activity = start();
        // Setting the flag first makes the click skip unpacking, and the missing collages folder
        // below confirms it.
        AppUtils.setAssetsCopied();
        activity.findViewById(R.id.imgStart).performClick();
        assertEquals(TopActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(new File(app().getFilesDir(), "collages").exists());
    }

    @Test
    public void myCreationsAsksForStorageFirst() {
        StartActivity activity = start();
        activity.findViewById(R.id.imgMyCreation).performClick();
        // Storage is not granted in this test, so the click must request it with request code 201.
        assertEquals(201, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity with this action, so it
        // has to be taken from the queue before the list screen's launch can be seen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        // Answering the same code 201 with a grant is what opens the saved-collage list.
        activity.onRequestPermissionsResult(201, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MyCreationListActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void moreMenuSharesRatesAndOpensThePrivacyPolicy() {
        StartActivity activity = start();
        activity.findViewById(R.id.imgMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's listener is called directly with items by position, so the test depends on
        // their order: 0 shares, 1 rates, 2 opens the privacy page.
        PopupMenu.OnMenuItemClickListener listener = shadowOf(menu).getOnMenuItemClickListener();

        listener.onMenuItemClick(menu.getMenu().getItem(0));
        // Sharing goes through a chooser whose EXTRA_INTENT holds the ACTION_SEND intent that
        // carries the text.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + activity.getPackageName()));

        listener.onMenuItemClick(menu.getMenu().getItem(1));
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getData().toString().endsWith("details?id=" + activity.getPackageName()));

        listener.onMenuItemClick(menu.getMenu().getItem(2));
        assertEquals(PrivacyPolicyActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void privacyScreenShowsTheBundledPageAndGoesBack() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // The page must come from the privacyoption.html asset.
        assertEquals("file:///android_asset/privacyoption.html", shadowOf((android.webkit.WebView) activity.findViewById(R.id.webViewPrivacy)).getLastLoadedUrl());
        activity.findViewById(R.id.imgP).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        StartActivity activity = start();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.my_template));
        // No closes the dialog and keeps the activity open; a second back press opens a new
        // dialog, and its Yes button finishes the activity.
        dialog.findViewById(R.id.No_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.Yes_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationOpensTheLauncher() {
        // The receiver is called directly with an empty intent and must post exactly one
        // notification, whose content PendingIntent opens StartActivity.
        new PopupNotification().onReceive(app(), new Intent());
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Intent open = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
    }
}
