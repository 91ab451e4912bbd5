/*
 * Activity that lets the user pick images from a two-column grid, with the picked images shown in
 * a horizontal strip. When the FROM extra is "Images", images and their flags are copied from
 * GalleryFragment. Picks live in the static selectedPaths, in pick order, and selectionStates, one
 * flag per grid position; the listener classes and Gallery also read and write both. Grid taps
 * flow through RecyclerItemTouchListener and GestureListener to ImageSelectListener. The sort
 * dialog sets Gallery.sortMode and calls sortImages, which reorders images and then rebuilds the
 * positional flags.
 */
package com.dranoren.select_img;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cah.photo.beforeaftercollagecompare.R;

import com.dranoren.select_img.adapter.MediaAdapter;
import com.dranoren.select_img.gallery.GalleryFragment;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OpenGallery extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Holds the FROM extra for the current launch. Only "Images" fills the grid.
     */
    public static String source;
    /**
     * Flag i marks images[i] as picked, so the flags must be recomputed from selectedPaths
     * whenever images is reordered or refilled.
     */
    public static List<Boolean> selectionStates = new ArrayList<>();
    /**
     * Picked file paths in pick order, backing the strip. The list is static and onCreate does not
     * clear it, so picks outlive a single instance of the activity.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    SelectedImageAdapter selectedAdapter;

    List<MediaItem> images = new ArrayList<>();
    private RecyclerView galleryRecycler;
    MediaAdapter galleryAdapter;
    RecyclerView selectedRecycler;
    /**
     * The sort dialog most recently built by showSortDialog. The sort listeners dismiss it through
     * this field.
     */
    Dialog sortDialog;

    /**
     * The fab is visible only while at least one path is picked.
     */
    ImageView fab, sortButton, backButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_gallery);


        backButton = findViewById(R.id.imgBack);
        sortButton = findViewById(R.id.imgSort);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new CloseClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        sortButton.setOnClickListener(new SortDialogClickListener(this));

        // setup Recyclers
        galleryRecycler = findViewById(R.id.recycler_view);
        selectedRecycler = findViewById(R.id.rcSelectedImg);
        selectedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Setup Adapters
        selectedAdapter = new SelectedImageAdapter();
        selectedRecycler.setAdapter(selectedAdapter);
        // The strip shows any picks kept from earlier before the grid is built.
        refreshSelectedView();

        source = getIntent().getExtras().getString("FROM");


        // get Images & prepare Views
        images.clear();
        // Both lists are cleared before the refill, so a recreated activity does not append
        // duplicates. Any other FROM value leaves the grid empty.
        selectionStates.clear();
        if (source.equals("Images")) {
            images.addAll(GalleryFragment.mediaItems);
            selectionStates.addAll(GalleryFragment.selectedFlags);
        }

        // toggle fab visibility
        fab.setVisibility(View.GONE);
        if (selectedPaths.size() > 0) {
            fab.setVisibility(View.VISIBLE);
        }
        // Runs last, because it needs images and flags already filled.
        setupRecycler();
    }

    final void showSortDialog() {
        // A fresh dialog is built each time. It is non-cancelable, so only the close icon or
        // choosing an option closes it.
        sortDialog = new Dialog(this);
        sortDialog.setContentView(R.layout.popup_sort_by_photo);
        sortDialog.setCancelable(false);
        ImageView closeButton = sortDialog.findViewById(R.id.imgClose);
        ListView listView = sortDialog.findViewById(R.id.listSelect);
        listView.setAdapter(new SortOptionAdapter());
        closeButton.setOnClickListener(new DismissSortDialogListener(this));
        sortDialog.show();
    }

    final void refreshSelectedView() {
        selectedAdapter.notifyDataSetChanged();
    }

    private void setupRecycler() {
        // Flags copied from GalleryFragment may not match the current picks, so each one is reset
        // from selectedPaths. For example, if the path of images[3] is picked, flag 3 becomes
        // true.
        for (int i = 0; i < selectionStates.size(); i++) {
            selectionStates.set(i, selectedPaths.contains(images.get(i).getPath()));
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        galleryAdapter = new MediaAdapter(images, selectionStates, getApplicationContext(), displayMetrics.widthPixels);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);

        galleryRecycler.setLayoutManager(layoutManager);
        // A zero change duration makes notifyItemChanged redraw a toggled cell at once instead of
        // cross-fading.
        galleryRecycler.getItemAnimator().setChangeDuration(0L);
        galleryRecycler.setAdapter(galleryAdapter);
        // Applies the current Gallery.sortMode before touch handling is attached.
        sortImages();

        galleryRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(this, galleryRecycler, new ImageSelectListener(this)));
    }

    /**
     * Adapter for the picked-images strip, with one item for each entry in selectedPaths.
     */
    class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedImageViewHolder> {

        // outer activity, used by the item listeners
        final OpenGallery gallery = OpenGallery.this;

        private SelectedImageAdapter() {
        }

        @Override
        public int getItemCount() {
            return selectedPaths.size();
        }

        @Override
        public void onBindViewHolder(SelectedImageAdapter.SelectedImageViewHolder holder, int position) {

            RequestBuilder<Drawable> requestBuilder = Glide
                    .with(OpenGallery.this)
                    .load("file://" + selectedPaths.get(position))
                    .apply(new RequestOptions().override(153, 160).centerCrop().dontAnimate().skipMemoryCache(true));

            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
            requestBuilder.into(holder.image);

            // The listener keeps the position from bind time. DeselectClickListener calls
            // refreshSelectedView after each removal, so the rows are rebound with fresh
            // positions.
            holder.removeButton.setOnClickListener(new DeselectClickListener(this, position));
        }

        @Override
        public SelectedImageAdapter.SelectedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_selected_img, null);
            return new SelectedImageAdapter.SelectedImageViewHolder(view);

        }

        class SelectedImageViewHolder extends RecyclerView.ViewHolder {
            ImageView image, removeButton;

            SelectedImageViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.ivSelect);
                removeButton = itemView.findViewById(R.id.imgRemove);
            }
        }

    }

    /**
     * List adapter for the sort dialog. Each row index equals the sortMode code that sortImages
     * switches on.
     */
    class SortOptionAdapter extends BaseAdapter {

        CharSequence[] sortLabels = getResources().getStringArray(R.array.array_sort_value);

        // outer activity, used by the item listeners
        final OpenGallery gallery = OpenGallery.this;

        private SortOptionAdapter() {
        }

        @Override
        public int getCount() {
            return sortLabels.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates a new row on each call rather than reusing the given view.
            view = LayoutInflater.from(OpenGallery.this).inflate(R.layout.item_sort_by_photo, null);
            TextView text = view.findViewById(R.id.txtSelect);
            RadioButton radioButton = view.findViewById(R.id.rbSelect);
            text.setText(sortLabels[position]);
            // Only the row for the current Gallery.sortMode is shown checked.
            if (Gallery.sortMode == position)
                radioButton.setChecked(true);
            else
                radioButton.setChecked(false);
            view.findViewById(R.id.llSelect).setOnClickListener(new SortOptionItemClickListener(this, position));
            // The listener is attached after setChecked, so binding a row does not trigger a
            // resort. Checking a row and tapping it both set the mode, resort the grid and close
            // the dialog.
            radioButton.setOnCheckedChangeListener(new SortOptionItemCheckedListener(this, position));
            return view;
        }
    }

    /**
     * Feeds grid touches to a GestureDetector and reports single taps as item clicks.
     * GestureListener reports long presses.
     */
    public static class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
        private OnItemClickListener itemClickListener;
        private GestureDetector gestureDetector;

        RecyclerItemTouchListener(Context context, final RecyclerView galleryRecycler, final OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            gestureDetector = new GestureDetector(context, new GestureListener(this, galleryRecycler, itemClickListener));

        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent motionEvent) {
            View childView = view.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // The detector sees an event only when it is over an item and a listener exists. It
            // returns true on a tap's up event, which fires onItemClick with that item's adapter
            // position.
            if (childView != null && itemClickListener != null && gestureDetector.onTouchEvent(motionEvent)) {
                itemClickListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            }
            // Never intercepts, so scrolling and the items' own touch handling carry on.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Callbacks for grid taps and long presses. Each one gets the touched view and its adapter
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Reorders images by Gallery.sortMode: 0 is name A-Z, 1 is name Z-A, 2 is most images in the
     * folder first, 3 is fewest first, 4 is newest and 5 is oldest by modification time. Any other
     * value leaves the order as it is.
     */
    public void sortImages() {
        switch (Gallery.sortMode) {
            case 0:
                Collections.sort(images, new NameComparator(this));
                break;
            case 1:
                Collections.sort(images, new NameSortComparator(this));
                Collections.reverse(images);
                break;
            case 2:
                Collections.sort(images, new FileCountComparator(this));
                break;
            case 3:
                Collections.sort(images, new FileCountSortComparator(this));
                Collections.reverse(images);
                break;
            case 4:
                // Modes 4 and 5 sort on a background task. The flag rebuild below therefore sees
                // the old order, and the task redoes it when the sort is done.
                sortNewestFirst();
                break;
            case 5:
                sortOldestFirst();
                break;
        }
        // Flags must follow the images. If A is picked and a sort moves it from position 0 to
        // position 1, flag 0 becomes false and flag 1 becomes true.
        for (int i = 0; i < selectionStates.size(); i++) {
            selectionStates.set(i, selectedPaths.contains(images.get(i).getPath()));
        }
        galleryAdapter.notifyDataSetChanged();
    }

    /**
     * Counts regular files directly inside f whose names end with any entry of
     * ImageFormats.extensions; the match is case-sensitive and subfolders are not searched. It
     * returns 0 for null, a missing path, a plain file (listFiles gives null) or an empty folder.
     */
    public static long countImageFiles(File f) {
        if (f == null)
            return 0;
        if (!f.exists())
            return 0;
        boolean isAcceptedExtension;
        long count = 0;
        File[] files = f.listFiles();
        if (files == null || files.length <= 0)
            return count;
        for (File file : files) {
            if (!file.isFile())
                continue;
            isAcceptedExtension = false;
            for (int j = 0; j < ImageFormats.extensions.size(); j++) {
                if (file.getName().endsWith(ImageFormats.extensions.get(j))) {
                    isAcceptedExtension = true;
                    break;
                }
            }
            if (isAcceptedExtension)
                count++;
        }
        return count;
    }

    /**
     * Starts the newest-first sort task. This method returns before the sort is done.
     */
    @SuppressLint("StaticFieldLeak")
    private void sortNewestFirst() {
        new NewestFirstSortTask(this).execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void sortOldestFirst() {
        new OldestFirstSortTask(this).execute();
    }
}
