/*
 * Category screen opened from StartActivity. onCreate starts a banner and an interstitial ad,
 * stores itself in the static activity field, points AppUtils.cacheFile at a collages folder in
 * internal storage and sizes eight cards into two equal columns. Four category buttons open
 * SelectCollageActivity for result 101, and onActivityResult passes the chosen position and name
 * on to EditorActivity. Free Form opens a Gallery picker for result 102 and hands the picked list
 * to FreeFormActivity. Side By Side and Top Bottom open once storage permission is held, and codes
 * 201, 202 and 203 let onRequestPermissionsResult open the same screen after a late grant.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;

import com.dranoren.select_img.Gallery;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

public class TopActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Default display size in pixels, read once in onCreate; the width drives the card sizing.
     */
    int screenWidth, screenHeight;
    ImageView backButton, weightLossButton, makeupButton, bodyBuildingButton, hairStyleButton, sideBySideButton, homeMakeoverButton, freeFormButton ,topBottomButton;
    CardView weightLossCard, makeupCard, bodyBuildingCard, hairStyleCard, sideBySideCard, homeMakeoverCard, freeFormCard ,topBottomCard;
    private AdView adView;
    /**
     * Static, and overwritten with the newest instance on each onCreate.
     */
    public static Activity activity;

    /**
     * Created and given its first request in onCreate; onClick shows it only when isLoaded reports
     * true and never waits for it.
     */
    InterstitialAd interstitialAd;
    boolean permissionGranted;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches require RESULT_OK, so a cancelled child starts nothing. For 101 the data
        // is SelectCollageActivity's own launching intent returned by PositionClickListener, so it
        // still carries the "name" extra put in onClick next to the new "pos"; a missing pos falls
        // back to 0.
        if (resultCode == RESULT_OK && requestCode == 101) {
            Intent editorIntent = new Intent(this, EditorActivity.class);
            editorIntent.putExtra("pos", data.getIntExtra("pos", 0));
            editorIntent.putExtra("name", data.getStringExtra("name"));
            startActivity(editorIntent);
        } else if (resultCode == RESULT_OK && requestCode == 102) {
            Intent freeFormIntent = new Intent(this, FreeFormActivity.class);
            // For 102 the picker's "result" string list is passed on unchanged under the key
            // "imgs".
            freeFormIntent.putExtra("imgs", data.getStringArrayListExtra("result"));
            startActivity(freeFormIntent);
        }
    }

    @Override
    public void onClick(View v) {
        Intent open;
        switch (v.getId()) {
            case R.id.imgBodyBuilding:
                open = new Intent(this, SelectCollageActivity.class);
                open.putExtra("name", "Body Building Collages");
                // The selection screen is started first and the interstitial, if already loaded,
                // is shown right after it. When the ad is not loaded only a debug line is logged
                // and the screen still opens. The other three category cases repeat this pattern.
                startActivityForResult(open, 101);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    return;
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    return;
                }
            case R.id.imgFreeForm:
                // Code 202 ties this to onRequestPermissionsResult, which starts the picker with
                // the same extras after a late grant, so the extras must change in both places
                // together. A selection limit of 6 is passed. No interstitial is shown for this
                // case.
                if (AppUtils.requestPermissionsIfNeeded(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 202)) {
                    Intent intent = new Intent(this, Gallery.class);
                    intent.putExtra("title", "Select media");
                    intent.putExtra("mode", 2);
                    intent.putExtra("maxSelection", 6);
                    startActivityForResult(intent, 102);
                    return;
                }
                return;
            case R.id.imgHairStyle:
                open = new Intent(this, SelectCollageActivity.class);
                open.putExtra("name", "Hairstyle Collages");
                startActivityForResult(open, 101);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    return;
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    return;
                }
            case R.id.imgHomeMakeover:
                open = new Intent(this, SelectCollageActivity.class);
                open.putExtra("name", "Home Makeover Collages");
                startActivityForResult(open, 101);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    return;
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    return;
                }
            case R.id.imgMakeup:
                open = new Intent(this, SelectCollageActivity.class);
                open.putExtra("name", "Makeup Collages");
                startActivityForResult(open, 101);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    return;
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    return;
                }
            case R.id.imgP:
                // The on-screen back image behaves like the system back key.
                onBackPressed();
                return;
            case R.id.imgSideBySide:
                // Codes 201 and 203 each map to one screen in onRequestPermissionsResult. The
                // interstitial check below runs whether or not the permission check passed.
                if (AppUtils.requestPermissionsIfNeeded(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201)) {
                    startActivity(new Intent(this, SideBySideActivity.class));
                }
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    return;
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    return;
                }
            case R.id.imgTopBottom:
                if (AppUtils.requestPermissionsIfNeeded(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 203)) {
                    startActivity(new Intent(this, TopAndBottomActivity.class));
                }
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    return;
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    return;
                }
            case R.id.imgWeightLoss:
                open = new Intent(this, SelectCollageActivity.class);
                open.putExtra("name", "Weight Loss Collages");
                startActivityForResult(open, 101);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    return;
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    return;
                }
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top);

        MobileAds.initialize(this, getString(R.string.app_id));
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // TopAdReloadListener is attached after the first load has been started.
        interstitialAd.setAdListener(new TopAdReloadListener(this));


        activity = this;
        // A static field shared through AppUtils, reset on every onCreate to the collages
        // directory under this app's internal files; creating the File object does not create the
        // directory.
        AppUtils.cacheFile = new File(getFilesDir(), "collages");
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        this.screenWidth = outMetrics.widthPixels;
        this.screenHeight = outMetrics.heightPixels;
        this.backButton = findViewById(R.id.imgP);
        this.weightLossButton = findViewById(R.id.imgWeightLoss);
        this.makeupButton = findViewById(R.id.imgMakeup);
        this.bodyBuildingButton = findViewById(R.id.imgBodyBuilding);
        this.hairStyleButton = findViewById(R.id.imgHairStyle);
        this.sideBySideButton = findViewById(R.id.imgSideBySide);
        this.topBottomButton = findViewById(R.id.imgTopBottom);
        this.homeMakeoverButton = findViewById(R.id.imgHomeMakeover);
        this.freeFormButton = findViewById(R.id.imgFreeForm);
        this.weightLossCard = findViewById(R.id.cvWeightLoss);
        this.makeupCard = findViewById(R.id.cvMakeup);
        this.bodyBuildingCard = findViewById(R.id.cvBodyBuilding);
        this.hairStyleCard = findViewById(R.id.cvHairStyle);
        this.sideBySideCard = findViewById(R.id.cvSideBySide);
        this.topBottomCard = findViewById(R.id.cvTopBottom);
        this.homeMakeoverCard = findViewById(R.id.cvHomeMakeover);
        this.freeFormCard = findViewById(R.id.cvFreeForm);
        this.backButton.setOnClickListener(this);
        this.weightLossButton.setOnClickListener(this);
        this.makeupButton.setOnClickListener(this);
        this.bodyBuildingButton.setOnClickListener(this);
        this.hairStyleButton.setOnClickListener(this);
        this.sideBySideButton.setOnClickListener(this);
        this.topBottomButton.setOnClickListener(this);
        this.homeMakeoverButton.setOnClickListener(this);
        this.freeFormButton.setOnClickListener(this);
        // Two cards per row, keeping a 320:285 aspect ratio
        int cardWidth = (this.screenWidth / 2) - AppUtils.dpToPxWithContext(this, 15);
        int cardHeight = (cardWidth * 285) / 320;
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(cardWidth, cardHeight);
        // Left-column cards get 10 dp outside and 5 dp inside margins, and right-column cards get
        // the mirror. Each card's margins add up to the 15 dp taken from its half width, so the
        // two columns fill the screen width apart from rounding.
        params1.setMargins(AppUtils.dpToPxWithContext(this, 10), 0, AppUtils.dpToPxWithContext(this, 5), 0);
        // One LayoutParams object is shared by four cards, so changing params1 later changes all
        // four.
        this.weightLossCard.setLayoutParams(params1);
        this.makeupCard.setLayoutParams(params1);
        this.sideBySideCard.setLayoutParams(params1);
        this.homeMakeoverCard.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(cardWidth, cardHeight);
        params2.setMargins(AppUtils.dpToPxWithContext(this, 5), 0, AppUtils.dpToPxWithContext(this, 10), 0);
        this.bodyBuildingCard.setLayoutParams(params2);
        this.hairStyleCard.setLayoutParams(params2);
        this.topBottomCard.setLayoutParams(params2);
        this.freeFormCard.setLayoutParams(params2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only the three codes sent from onClick; any other code is ignored after the
        // super call.
        if (requestCode == 202 || requestCode == 201 || requestCode == 203) {
            boolean shouldAskPermission = false;
            String askedPermission = "";
            for (int i = 0; i < grantResults.length; i++) {
                // The screen opens only when the last entry is granted and none is denied.
                this.permissionGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    shouldAskPermission = true;
                    askedPermission = permissions[i];
                }
            }
            // Example: {GRANTED} for 201 opens SideBySideActivity and for 203 opens
            // TopAndBottomActivity, while 202 restarts the picker with the same extras as onClick.
            // An empty result array denies nothing, so a screen opens only if an earlier call left
            // permissionGranted true. No interstitial is shown on this path.
            if (this.permissionGranted && !shouldAskPermission) {
                Intent intent = null;
                if (requestCode == 202) {
                    intent = new Intent(this, Gallery.class);
                    intent.putExtra("title", "Select media");
                    intent.putExtra("mode", 2);
                    intent.putExtra("maxSelection", 6);
                    startActivityForResult(intent, 102);
                    return;
                } else if (requestCode == 201) {
                    intent = new Intent(this, SideBySideActivity.class);
                } else if (requestCode == 203) {
                    intent = new Intent(this, TopAndBottomActivity.class);
                }
                startActivity(intent);
            } else if (shouldAskPermission) {
                // When the user has chosen not to be asked again, AppUtils.showPermissionDialog is
                // used. Otherwise a retry dialog passes the same request code to
                // TopPermissionGrantClickListener.
                if (!shouldShowRequestPermissionRationale(askedPermission)) {
                    AppUtils.showPermissionDialog(this);
                    return;
                }
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Permission Denied");
                alertDialog.setCancelable(true);
                alertDialog.setMessage("Without this permission the app is unable to access photo");
                alertDialog.setPositiveButton("RE-TRY", new TopPermissionGrantClickListener(this, requestCode));
                alertDialog.show();
            }
        }
    }
}
