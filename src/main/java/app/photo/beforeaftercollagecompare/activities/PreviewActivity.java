/*
 * Shows the image named by the "path" extra full screen, with share, delete and back buttons.
 * Every back, from the button or the system, goes through showRateDialog. That method either shows
 * a rate prompt, whose RateDialogClickListener finishes the navigation, or navigates at once.
 * superOnBackPressed gives that listener the default back without reopening the prompt, and
 * deletion is confirmed before DeletePhotoClickListener runs.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

public class PreviewActivity extends AppCompatActivity implements
        View.OnClickListener {
    ImageView previewImage;
    ImageView backButton;
    ImageView shareButton;
    ImageView deleteButton;
    String path;
    private AdView adView;

    /**
     * Shows the rate prompt until the show count reaches 3 or rateLater is set. Otherwise it
     * leaves at once: back to the creation if the screen was opened from the editor, else with a
     * normal back.
     */
    private void showRateDialog() {
        final Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.popup_rate_us);
        // Sets the dialog window's background to plain white behind the rate layout.
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.white);

        final ImageView rateNowButton = dialog
                .findViewById(R.id.imgRateNow);
        final ImageView laterButton = dialog
                .findViewById(R.id.imgLater);
        final ImageView neverButton = dialog
                .findViewById(R.id.imgNever);

        // One listener serves all three buttons and tells them apart by the view that was clicked.
        RateDialogClickListener onDialogClick = new RateDialogClickListener(this,
                rateNowButton, neverButton, laterButton, dialog);

        rateNowButton.setOnClickListener(onDialogClick);
        laterButton.setOnClickListener(onDialogClick);
        neverButton.setOnClickListener(onDialogClick);

        // rateLater is read through the AppUtils class, so one "later" choice is shared by every
        // preview screen rather than kept per screen.
        if ((AppUtils.getShowRate() < 3)
                && (!AppUtils.rateLater)) {
            dialog.show();
        } else {
            // When opened from the editor, this screen is replaced by MyCreationActivity for the
            // creation in the "name" extra instead of going back.
            if (getIntent().getBooleanExtra("isFromEditor", false)) {
                Intent intent = new Intent(this, MyCreationActivity.class);
                intent.putExtra("name", getIntent().getStringExtra("name"));

                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The on-screen back icon also lands here through onClick, so both paths reach the prompt.
        showRateDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgS) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, "I make photo using this app\n[http://play.google.com/store/apps/details?id=" + getPackageName());

            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));

            startActivity(Intent.createChooser(share, "Share via"));
        } else if (id == R.id.imgD) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure to delete?");
            // As elsewhere in the app, "Yes" is the negative button and carries the delete; "No"
            // only closes.
            builder.setNegativeButton("Yes", new DeletePhotoClickListener(this));
            builder.setPositiveButton("No", null);
            builder.show();
        } else if (id == R.id.imgP) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        MobileAds.initialize(this, getString(R.string.app_id));
        this.adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // The new instance is not kept; only the constructor's effect is needed.
        new AppUtils(this);

        this.backButton = findViewById(R.id.imgP);
        this.shareButton = findViewById(R.id.imgS);
        this.deleteButton = findViewById(R.id.imgD);

        this.previewImage = findViewById(R.id.imgView);

        this.backButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);

        this.path = getIntent().getStringExtra("path");
        // copy with true yields a mutable ARGB_8888 bitmap from the decoded image.
        Bitmap bm = BitmapFactory.decodeFile(path).copy(Bitmap.Config.ARGB_8888, true);
        this.previewImage.setImageBitmap(bm);
    }

    // Default back handling, bypassing the rate dialog
    void superOnBackPressed() {
        super.onBackPressed();
    }
}
