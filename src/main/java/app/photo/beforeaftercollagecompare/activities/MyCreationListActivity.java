/*
 * Lists saved creation folders in a RecyclerView; each row shows the folder name, a count of its
 * png and jpg files, and the first such image as a thumbnail. Tapping a row opens
 * MyCreationActivity for that folder. The list is reloaded through LoadCreationsTask on every
 * onStart, and the adapter reads the creations list, so that list must be filled before any row
 * binds. Delete-all asks for confirmation first and hands the work to DeleteAllClickListener;
 * deleteRecursively is a static helper for removing a folder tree.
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
import cah.photo.beforeaftercollagecompare.other.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;

public class MyCreationListActivity extends AppCompatActivity implements
        View.OnClickListener {
    /**
     * True from onCreate until onDestroy; being static, one value is shared by every instance of
     * this screen.
     */
    public static boolean isActive = false;
    CreationAdapter adapter;
    /**
     * One folder per row; the adapter and OpenCreationClickListener both index it by row position.
     */
    ArrayList<File> creations;
    ImageView backButton;
    ImageView deleteAllButton;
    RecyclerView creationList;
    TextView noPhotoText;
    private AdView adView;

    /**
     * Works depth first because File.delete fails on a non-empty directory, so children must go
     * before their parent. It stops at the first child that cannot be deleted and returns false,
     * leaving that child and any not yet visited in place.
     */
    public static boolean deleteRecursively(File f) {
        if (f.isDirectory()) {
            // An unreadable directory lists no children, so its delete below fails.
            String[] children = AppUtils.listNames(f);

            for (int i = 0; i < children.length; ++i) {
                File child = new File(f, children[i]);
                boolean success = deleteRecursively(child);

                if (!success) {
                    return false;
                }
            }
        }

        return f.delete();
    }

    /**
     * Counts children of file whose lowercased name contains ".png" or ".jpg" anywhere, so
     * "Shot.JPG" and "a.jpg.bak" both count. It returns 0 when listFiles gives null, as it does
     * for a path that is not a readable directory.
     */
    int countImages(File file) {
        int count = 0;
        File[] children = file.listFiles();

        if (children != null) {
            for (int i = 0; i < children.length; ++i) {

                File child = children[i];

                if (child.getName().toLowerCase().contains(".png")
                        || child.getName().toLowerCase().contains(".jpg")) {

                    count++;
                }

                if (child.isDirectory()) {
                    countImages(child);
                }
            }
        }

        return count;
    }

    @SuppressLint("StaticFieldLeak")
    private void loadCreations() {
        // Each call starts a new background task; since onStart calls this, the list is read again
        // every time the screen comes back to the foreground.
        new LoadCreationsTask(this).execute();
    }

    private void confirmDeleteAll() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to delete all photo?");

        // The confirming "Yes" sits in the negative button slot and "No" in the positive one. Only
        // "Yes" runs DeleteAllClickListener; "No" has no listener, so it just closes the dialog.
        builder.setNegativeButton("Yes", new DeleteAllClickListener(this));

        builder.setPositiveButton("No", null);
        builder.show();
    }

    @Override
    public void onClick(View view) {
        // Clicks are told apart by view id: the delete-all icon and the back icon.
        int id = view.getId();
        if (id == R.id.imgDelAll) {
            confirmDeleteAll();
        } else if (id == R.id.imgP) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation_list);
        // The ads SDK is initialized with the app id from resources before the banner's request is
        // built and loaded.
        MobileAds.initialize(this, getString(R.string.app_id));
        this.adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        isActive = true;
        backButton = findViewById(R.id.imgP);
        deleteAllButton = findViewById(R.id.imgDelAll);

        creationList = findViewById(R.id.rcMyCollectionList);

        noPhotoText = findViewById(R.id.txtNoPhoto);

        backButton.setOnClickListener(this);
        deleteAllButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate makes returning from another screen show the
        // current folders.
        loadCreations();
    }

    /**
     * The activity field gives the per-row listeners a way back to this screen.
     */
    class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {
        final MyCreationListActivity activity = MyCreationListActivity.this;

        @Override
        public int getItemCount() {
            return creations.size();
        }

        @Override
        public void onBindViewHolder(CreationViewHolder holder, int position) {
            holder.nameText.setText(creations.get(position).getName());
            // For a folder with three matching images the text reads "(3)".
            holder.countText.setText("(" + countImages(creations.get(position))
                    + ")");

            // Only the first jpg or png found, in any case, becomes the thumbnail; a folder with
            // none shows no image.
            com.bumptech.glide.Glide.with(MyCreationListActivity.this).clear(holder.thumbnail);
            for (File file : creations.get(position).listFiles()) {
                if (file.getName().toLowerCase().endsWith("jpg")
                        || file.getName().toLowerCase().endsWith("png")) {

                    com.bumptech.glide.Glide.with(MyCreationListActivity.this)
                            .load(Uri.parse("file://" + file.getAbsolutePath()))
                            .into(holder.thumbnail);

                    break;
                }
            }

            // A new listener is made on every bind with the position just bound, so a recycled row
            // opens the folder it now shows.
            holder.layout.setOnClickListener(new OpenCreationClickListener(
                    this, position));
        }

        @Override
        public CreationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout root's own XML width and height attributes
            // are not applied.
            return new CreationViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_creation_list, null));
        }

        class CreationViewHolder extends RecyclerView.ViewHolder {
            LinearLayout layout;
            ImageView thumbnail;
            TextView nameText;
            TextView countText;

            CreationViewHolder(View itemView) {
                super(itemView);
                this.layout = itemView
                        .findViewById(R.id.llSelect);
                this.thumbnail = itemView.findViewById(R.id.img1);
                this.nameText = itemView.findViewById(R.id.txtName);
                this.countText = itemView
                        .findViewById(R.id.txtTotal);

                DisplayMetrics dm = new DisplayMetrics();
                // These are the full display's metrics, not the width of the RecyclerView.
                getWindowManager().getDefaultDisplay().getMetrics(dm);

                // On a 1080-pixel-wide display this gives 540, and less 10 gives 530. The height
                // below is then 530 * 438 / 350 = 663 by integer division, and the 5-pixel side
                // margins bring each cell back to 540.
                int availableWidth = dm.widthPixels / 2;

                availableWidth -= 10;

                // two thumbnails per row, kept at a 350:438 aspect ratio
                int imageWidth = availableWidth;
                int imageHeight = (availableWidth * 438) / 350;

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        imageWidth, imageHeight);

                params.setMargins(5, 10, 5, 0);

                this.thumbnail.setLayoutParams(params);
            }
        }
    }


}
