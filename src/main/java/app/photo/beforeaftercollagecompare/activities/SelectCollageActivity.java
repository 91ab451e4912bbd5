/*
 * Shows the frames of the collage named by the "name" extra as a two-column grid of thumbnails,
 * read from its thumb folder under AppUtils.cacheFile and sorted by number. Each cell gets a
 * PositionClickListener for its position. When the result for request code 201 comes back granted,
 * the editor opens with the position stored as the grid's tag and the collage name. On denial it
 * shows either AppUtils' permission dialog or a retry dialog whose PermissionRetryClickListener
 * asks again.
 */
package app.photo.beforeaftercollagecompare.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cah.photo.beforeaftercollagecompare.R;
import cah.photo.beforeaftercollagecompare.other.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class SelectCollageActivity extends AppCompatActivity implements
        View.OnClickListener {

    /**
     * Set in onCreate to the newest instance, so other classes can reach it.
     */
    public static Activity instance;
    ImageView backButton;
    RecyclerView gridView;
    /**
     * Thumbnail paths in sorted order; the index is the grid position.
     */
    ArrayList<String> imagePaths;
    String collageName;
    /**
     * Written only in onRequestPermissionsResult, from the last entry of grantResults.
     */
    boolean permissionGranted;
    private AdView adView;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgP) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_collage);
        MobileAds.initialize(this, getString(R.string.app_id));
        this.adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        instance = this;
        backButton = findViewById(R.id.imgP);
        gridView = findViewById(R.id.rcSelect);

        backButton.setOnClickListener(this);
        // The name picks the collage folder; spaces are dropped from it when the path is built in
        // loadThumbnails.
        collageName = getIntent().getStringExtra("name");
        loadThumbnails();
    }

    /**
     * The result flag ends up reflecting only the last entry in grantResults, while any denial
     * sets isDenied, which keeps the editor closed. An empty result, which happens when the
     * request is cancelled, leaves both unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String deniedPermission = "";
        boolean isDenied = false;

        if (requestCode == 201) {

            for (int i = 0; i < grantResults.length; i++) {

                this.permissionGranted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);

                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

                    deniedPermission = permissions[i];
                    isDenied = true;
                }
            }

            // For grantResults {DENIED, GRANTED} the flag ends true but isDenied is also true, so
            // this branch is skipped and the denial branch runs with permissions[0].
            if (this.permissionGranted && !isDenied) {

                if (requestCode == 201) {

                    Intent intent = new Intent(this, EditorActivity.class);
                    // The grid's tag must already hold the chosen position as a decimal string;
                    // parseInt throws otherwise.
                    intent.putExtra("pos", Integer.parseInt(this.gridView.getTag().toString()));
                    intent.putExtra("name", this.collageName);

                    this.startActivity(intent);
                }

            } else if (isDenied) {

                // After a denial, a false here usually means the user chose not to be asked again,
                // so AppUtils' own dialog is shown instead of a retry.
                if (!this.shouldShowRequestPermissionRationale(deniedPermission)) {

                    AppUtils.showPermissionDialog(this);

                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Permission Denied");
                    builder.setCancelable(true);
                    builder.setMessage("Without this permission the app is unable to access photo");
                    // The retry button requests again with the same code, which comes back through
                    // this method.
                    builder.setPositiveButton("RE-TRY", new PermissionRetryClickListener(this, requestCode));
                    builder.show();
                }
            }
        }
    }

    public void loadThumbnails() {
        this.imagePaths = new ArrayList<>();
        // For a collage named "Before After" this is cacheFile + "/BeforeAfter/thumb".
        File dir = new File(AppUtils.cacheFile + "/" + this.collageName.replace(" ", "") + "/thumb");

        if (dir.exists()) {
            // A path that exists but is not a readable directory lists no names.
            String[] names = AppUtils.listNames(dir);
            // Sorted by number, so that the n-th cell shows thumb/n and its position opens frame/n.
            Arrays.sort(names, new Comparator<String>() {
                @Override
                public int compare(String first, String second) {
                    // Compares the numbers before the first dot: "10.png" against "2.png" gives 10
                    // - 2 = 8, so "2.png" sorts first where string order would put "10.png" first.
                    // Any name without a leading integer makes parseInt throw.
                    return Integer.parseInt(first.split("\\.")[0]) - Integer.parseInt(second.split("\\.")[0]);
                }
            });
            for (String fileName : names) {
                File file = new File(dir.getPath() + "/" + fileName);

                // Case-sensitive suffix test, so "5.JPG" is left out of the grid.
                if (file.getName().endsWith("jpg") || file.getName().endsWith("png")) {
                    this.imagePaths.add(file.getPath());
                }
            }
        }

        // The layout manager and adapter are replaced on each call, so calling again rebuilds the
        // grid from disk.
        this.gridView.setLayoutManager(new GridLayoutManager(this, 2));
        this.gridView.setAdapter(new FrameAdapter());
    }

    class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

        /**
         * The per-cell listeners reach this screen through this field.
         */
        final SelectCollageActivity activity = SelectCollageActivity.this;
        @Override
        public int getItemCount() {
            return imagePaths.size();
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, int position) {
            com.bumptech.glide.Glide.with(SelectCollageActivity.this)
                    .load(Uri.parse("file://" + imagePaths.get(position)))
                    .into(holder.image);
            // A new listener per bind carries the position now shown in the recycled cell.
            holder.container.setOnClickListener(new PositionClickListener(this, position));
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated without a parent, so the root's XML width and height attributes are not
            // applied.
            return new FrameViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_frame, null));
        }

        class FrameViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout container;
            ImageView image;

            FrameViewHolder(View itemView) {
                super(itemView);
                this.container = itemView.findViewById(R.id.rlSelect);
                this.image = itemView.findViewById(R.id.imgFrame);

                DisplayMetrics dm = new DisplayMetrics();
                SelectCollageActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);

                // On a 1080-pixel-wide display this is (1080 - 6) / 2 = 537, and the height below
                // is 537 * 438 / 350 = 672 by integer division; each side then gets a 4-pixel
                // margin.
                int availableWidth = (dm.widthPixels - 6) / 2;

                // two frames per row, kept at a 350:438 aspect ratio
                int imageWidth = availableWidth;
                int imageHeight = (availableWidth * 438) / 350;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);

                params.setMargins(4, 4, 4, 4);

                this.image.setLayoutParams(params);
            }
        }
    }
}
