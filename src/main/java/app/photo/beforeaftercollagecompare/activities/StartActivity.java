/*
 * Home screen: onCreate loads a banner ad, tints the status bar and routes its three image buttons
 * to onClick. Start unpacks the bundled collages through AssetUnzipTask when they are not yet
 * copied, and otherwise opens TopActivity. My Creation opens MyCreationListActivity right away or
 * from onRequestPermissionsResult, both tied by request code 201, and More shows a popup menu.
 * Back opens an exit dialog, and a native ad is requested each time it opens.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;
import cah.photo.beforeaftercollagecompare.other.AssetUnzipTask;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView startButton,myCreationButton,moreButton;
    private AdView adView;
    boolean permissionGranted;
    Dialog exitDialog ;
    /**
     * Builds a new dialog on every call and replaces exitDialog. The window is set to full width
     * first and the attributes then override it: on a 1080 px wide display the width becomes
     * (int)(1080 / 1.2) = 900 px, centred, with the content behind dimmed to 0.7. Assigning flags
     * replaces every copied flag with FLAG_DIM_BEHIND alone.
     */
    private void showExitDialog( Context context) {
       exitDialog = new Dialog(context);
        exitDialog.setContentView(R.layout.exit_dialog_view);
        exitDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exitDialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(exitDialog.getWindow().getAttributes());
        int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2);
        layoutParams.width = width;
        layoutParams.dimAmount = 0.7f;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        exitDialog.getWindow().setAttributes(layoutParams);
        exitDialog.show();
        // The native ad is requested only after the dialog is shown, and its result goes to
        // NativeAdLoadListener.
        loadNativeAd();
        TextView noButton = exitDialog.findViewById(R.id.No_btn);
        TextView yesButton = exitDialog.findViewById(R.id.Yes_btn);
        noButton.setOnClickListener(new DismissDialogClickListener(this));
        yesButton.setOnClickListener(new ExitClickListener(this));

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key alone never closes this screen; it
        // only opens the exit dialog.
        showExitDialog(StartActivity.this);

    }

    @Override
    public void onClick(View v) {
        Intent open;
        if (v == startButton) {
            // The bundled collages are unpacked before the collage list can be opened
            if (!AppUtils.isAssetsCopied()) {
                new AssetUnzipTask(StartActivity.this, "collages.zip", getString(R.string.pwd), new StartNavigationListener(this)).execute();
            } else {
                open = new Intent(this, TopActivity.class);
                startActivity(open);
            }
        } else if (v == myCreationButton) {
            // A true result opens the list now; with false, the same screen can still open from
            // onRequestPermissionsResult, which checks the same code 201.
            if (AppUtils.requestPermissionsIfNeeded(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201)) {
                open = new Intent(this, MyCreationListActivity.class);
                startActivity(open);
            }
        } else if (v == moreButton) {

            PopupMenu popupMenu = new PopupMenu(this, moreButton);
            popupMenu.getMenu().add("Share");
            popupMenu.getMenu().add("Rate Us");
            popupMenu.getMenu().add("Privacy Policy");
            popupMenu.setOnMenuItemClickListener(new MoreMenuItemClickListener(this));
            popupMenu.show();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        MobileAds.initialize(this, getString(R.string.app_id));
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // setStatusBarColor exists only from API 21, hence the version check; older devices keep
        // the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark_1));
        }

        // Created before any button gets a listener, so this construction runs before any AppUtils
        // call made from onClick; the instance itself is not stored.
        new AppUtils(this);
        moreButton = findViewById(R.id.imgMore);
        startButton = findViewById(R.id.imgStart);
        myCreationButton = findViewById(R.id.imgMyCreation);

        startButton.setOnClickListener(this);
        myCreationButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean shouldAskPermission = false;
        String askedPermission = "";
        // Only code 201, sent from the My Creation button, is handled; other codes are ignored
        // after the super call.
        if (requestCode == 201) {
            for (int i = 0; i < grantResults.length; i++) {
                // Overwritten on each pass, so it holds the last result; a denial of any
                // permission sets shouldAskPermission, which keeps the list closed. An empty
                // result array leaves the previous value.
                permissionGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    shouldAskPermission = true;
                    askedPermission = permissions[i];
                }

            }

            // Example: grantResults {GRANTED} opens the list, while {DENIED} sets askedPermission
            // and goes to the else branch. With an empty array nothing is denied, so the list
            // opens only if an earlier call left permissionGranted true.
            if (permissionGranted && !shouldAskPermission) {
                Intent open = null;
                if (requestCode == 201) {
                    open = new Intent(StartActivity.this, MyCreationListActivity.class);
                    startActivity(open);
                }

            } else {
                if (shouldAskPermission) {
                    // shouldShowRequestPermissionRationale returns false once the user has chosen
                    // not to be asked again, so the app's own permission dialog is shown.
                    // Otherwise a retry dialog passes the same request code to
                    // PermissionGrantClickListener.
                    if (!shouldShowRequestPermissionRationale(askedPermission)) {
                        AppUtils.showPermissionDialog(this);
                    } else {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(StartActivity.this);
                        alertDialog.setTitle("Permission Denied");
                        alertDialog.setCancelable(true);
                        alertDialog.setMessage("Without this permission the app is unable to access photo");
                        alertDialog.setPositiveButton("RE-TRY", new PermissionGrantClickListener(this, requestCode));
                        alertDialog.show();
                    }
                }
            }
        }


    }

    /**
     * Builds a fresh AdLoader and request on every call, using the native ad unit id resource; the
     * loaded ad is handed to NativeAdLoadListener.
     */
    void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_ads_id));
        builder.forUnifiedNativeAd(new NativeAdLoadListener(this));

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
