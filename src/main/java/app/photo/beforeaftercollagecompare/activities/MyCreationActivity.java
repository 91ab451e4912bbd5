/*
 * Shows the photos of one saved album as a grid and lets the user open one in PreviewActivity or
 * delete them all. onCreate sets up an interstitial and a banner ad, the toolbar buttons and the
 * album title from the "name" extra. onStart then runs LoadImagesTask, which fills photoPaths and
 * installs CreationAdapter. The adapter and its click listeners read photoPaths and interstitialAd
 * straight from this activity, so those fields are shared package state.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cah.photo.beforeaftercollagecompare.R;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class MyCreationActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Album folder name under the app folder, taken from the "name" extra; also shown as the
     * title.
     */
    String albumName;
    private AdView adView;
    CreationAdapter adapter;
    ImageView backButton;
    ImageView deleteAllButton;
    InterstitialAd interstitialAd;
    TextView noPhotoText;
    /**
     * Null until the first LoadImagesTask run assigns it; each load replaces the list rather than
     * clearing it.
     */
    ArrayList<String> photoPaths;
    TextView titleText;
    RecyclerView recyclerView;

    @SuppressLint("StaticFieldLeak")
    private void loadPhotos() {
        // Called from onStart, so the grid reloads each time the screen becomes visible again, for
        // example after returning from the preview.
        new LoadImagesTask(this).execute();
    }

    private void showDeleteAllDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to delete all photo?");
        // "Yes" is attached to the negative button with DeleteAllClickListener, and "No" to the
        // positive button with no listener, so "No" only dismisses the dialog.
        builder.setNegativeButton("Yes", new DeleteAllClickListener(this));
        builder.setPositiveButton("No", null);
        builder.show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Any id other than the back and delete-all icons is ignored.
        switch (view.getId()) {
            default:
                return;

            case R.id.imgP:
                onBackPressed();
                return;

            case R.id.imgDelAll:
                showDeleteAllDialog();
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creation);
        MobileAds.initialize(this, getString(R.string.app_id));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.loadAd((new AdRequest.Builder()).build());
        // This listener reloads the ad after it closes, so an interstitial can be shown again on
        // later taps.
        interstitialAd.setAdListener(new AdLoadListener(this));
        adView = findViewById(R.id.adView);
        AdRequest request = (new AdRequest.Builder()).build();
        adView.loadAd(request);
        backButton = findViewById(R.id.imgP);
        deleteAllButton = findViewById(R.id.imgDelAll);
        titleText = findViewById(R.id.txtTitle);
        recyclerView = findViewById(R.id.rcMyCollection);

        noPhotoText = findViewById(R.id.txtNoPhoto);
        backButton.setOnClickListener(this);
        deleteAllButton.setOnClickListener(this);
        // Must be set before onStart runs LoadImagesTask, which builds its folder path from
        // albumName.
        albumName = getIntent().getStringExtra("name");
        titleText.setText(albumName);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadPhotos();
    }


    class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {
        /**
         * Gives the click listeners created by this adapter access to the enclosing activity.
         */
        final MyCreationActivity activity = MyCreationActivity.this;

        @Override
        public int getItemCount() {
            // Valid only once LoadImagesTask has assigned photoPaths; the adapter itself is
            // created in that task's onPostExecute.
            return photoPaths.size();
        }

        @Override
        public void onBindViewHolder(CreationViewHolder creationViewHolder, int position) {
            Glide.with(MyCreationActivity.this).load(Uri.parse("file://" + photoPaths.get(position))).into(creationViewHolder.imageView);
            // A new listener on each bind captures the current position.
            creationViewHolder.selectLayout.setOnClickListener(new CreationItemClickListener(this, position));
        }

        @Override
        public CreationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated without a parent, so root layout attributes in the item XML get no parent
            // params; the holder sizes the image in code instead.
            return new CreationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_creation, null));
        }

        class CreationViewHolder extends RecyclerView.ViewHolder {
            LinearLayout selectLayout;
            ImageView imageView;

            CreationViewHolder(View view) {
                super(view);
                selectLayout = view.findViewById(R.id.llSelect);
                imageView = view.findViewById(R.id.imgMyCollection);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                // Two columns; each thumbnail keeps a 350:438 width-to-height ratio
                int width = displaymetrics.widthPixels / 2 - 10;
                // For example, width 1080 gives 530 wide and 530 * 438 / 350 = 663 tall, rounded
                // down by integer division.
                int height = (width * 438) / 350;
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(width, height);
                layoutparams.setMargins(5, 10, 5, 0);
                imageView.setLayoutParams(layoutparams);
            }
        }

        CreationAdapter() {
        }
    }

}
