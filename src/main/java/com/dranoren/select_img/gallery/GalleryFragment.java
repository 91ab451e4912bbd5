/*
 * Shows one row per image bucket, using the list that LoadImagesTask fills from MediaStore, and
 * reorders it according to Gallery.sortMode. The calls run in this order: onCreate clears the
 * lists and starts the background load, onCreateView builds the RecyclerView with an AlbumAdapter
 * over the same items list, and onResume sorts again. Tapping a row fills the static mediaItems
 * and selectedFlags lists with that bucket's images before OpenGallery starts.
 */
package com.dranoren.select_img.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cah.photo.beforeaftercollagecompare.R;

import com.dranoren.select_img.Gallery;
import com.dranoren.select_img.MediaItem;
import com.dranoren.select_img.adapter.AlbumAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class GalleryFragment extends androidx.fragment.app.Fragment {
    private RecyclerView recyclerView;
    /**
     * Column names that LoadImagesTask looks up by name: index 0 is the bucket name and index 1
     * the file path.
     */
    final String[] bucketProjection = new String[]{"bucket_display_name", "_data"};
    /**
     * Index 1 is the path column that loadBucketImages reads.
     */
    private final String[] nameProjection = new String[]{"_display_name", "_data"};
    AlbumAdapter adapter;
    /**
     * Shared by reference with the adapter and the loader and sort tasks. These change it in place
     * and then notify, so assigning a new list here would leave the adapter showing the old one.
     */
    List<MediaItem> items = new ArrayList<>();
    /**
     * Parallel to selectedFlags: loadBucketImages adds one false flag for each image it keeps.
     */
    public static List<MediaItem> mediaItems = new ArrayList<>();
    public static List<Boolean> selectedFlags = new ArrayList<>();

    /**
     * Runs in the background, so the notifyDataSetChanged at the end of sortItems fires before the
     * sort finishes; the task notifies again when it completes.
     */
    @SuppressLint("StaticFieldLeak")
    private void sortByNewestFirst() {
        (new SortByNewestFirstTask(this)).execute();
    }

    @SuppressLint({"StaticFieldLeak"})
    private void sortByOldestFirst() {
        (new SortByOldestFirstTask(this)).execute();
    }

    private void setupRecyclerView() {
        adapter = new AlbumAdapter(items, getActivity());
        // One column, so the grid behaves as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Routes taps to ItemClickListener through the gesture detection in RecyclerTouchListener.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new ItemClickListener(this)));

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the current Gallery.sortMode every time the fragment resumes.
        sortItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        setupRecyclerView();
        return view;
    }

    public void loadBucketImages(String bucketName) {
        selectedFlags.clear();
        // Rows are ordered by date_added ascending, so walking from the last row to the first
        // yields the newest first. For example, rows A, B, C from oldest to newest produce
        // mediaItems [C, B, A]. The query runs on the calling thread.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, nameProjection, "bucket_display_name =?", new String[]{bucketName}, "date_added");
        ArrayList<MediaItem> images = new ArrayList<>(cursor.getCount());
        HashSet<String> seenPaths = new HashSet<>();
        if (cursor.moveToLast()) {
            do {
                // An interrupt closes the cursor and returns early, leaving selectedFlags partly
                // filled while mediaItems keeps its old contents.
                if (Thread.interrupted()) {
                    cursor.close();
                    return;
                }

                String path = cursor.getString(cursor.getColumnIndex(nameProjection[1]));
                File file = new File(path);
                // Rows whose file no longer exists are dropped, and a repeated path is kept only
                // once.
                if (file.exists() && !seenPaths.contains(path)) {
                    images.add(new MediaItem(file.getName(), file.getAbsolutePath(), file.getAbsolutePath()));
                    seenPaths.add(path);
                    selectedFlags.add(false);
                }
            } while(cursor.moveToPrevious());
        }

        cursor.close();
        // mediaItems is replaced only after the whole cursor has been read.
        mediaItems.clear();
        mediaItems.addAll(images);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaItems.clear();
        items.clear();
        // The load is asynchronous, so items stays empty until LoadImagesTask finishes and calls
        // sortItems.
        loadAllImages();
    }

    public void sortItems() {
      // Sort modes: 0 is name A to Z, ignoring case; 1 is name Z to A, by sorting and then
      // reversing; 2 is image count, most first; 3 is image count, fewest first; 4 is newest first
      // and 5 is oldest first, both in a background task. Any other value leaves the order
      // unchanged but still notifies the adapter.
      if (Gallery.sortMode != 0){
          if (Gallery.sortMode == 1) {
              Collections.sort(items, new NameOrderComparator(this));
              Collections.reverse(items);
          }else if (Gallery.sortMode == 2) {
              Collections.sort(items, new FileCountComparator(this));
          }else if (Gallery.sortMode == 3) {
              Collections.sort(items, new FileCountOrderComparator(this));
              Collections.reverse(items);
          }else if (Gallery.sortMode == 4) {
              sortByNewestFirst();
          }else if (Gallery.sortMode == 5) {
              sortByOldestFirst();
          }
      }else {
          Collections.sort(items, new NameComparator(this));
      }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint({"StaticFieldLeak"})
    public void loadAllImages() {
        (new LoadImagesTask(this)).execute();
    }

    public interface ClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ClickListener listener;

        public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener listener) {
            this.listener = listener;
            this.gestureDetector = new GestureDetector(context, new GestureListener(this, recyclerView, listener));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
            // gestureDetector.onTouchEvent returns true only for events the detector reports as
            // handled, such as a single tap up, which GestureListener marks as handled; so
            // onItemClick fires on taps and not on scrolls.
            if (child != null && this.listener != null && this.gestureDetector.onTouchEvent(event)) {
                this.listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            }

            // Returning false leaves the event with the RecyclerView, so scrolling keeps working.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
