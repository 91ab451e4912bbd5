/*
 * Hosts an image-picking screen. onCreate reads the title, selection limit and mode from the
 * launching intent, builds a one-tab pager holding a GalleryFragment for modes 1 and 2, and clears
 * the selection lists held statically on OpenGallery. Those lists are the state shared between the
 * fragment, this activity and its adapters. The horizontal strip binds OpenGallery.selectedPaths
 * and is rebuilt in onPostResume, and returnResult hands the same list back to the caller. A sort
 * dialog shows string-array options and checks the one whose index matches the static sortMode.
 */
package com.dranoren.select_img;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cah.photo.beforeaftercollagecompare.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class Gallery extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Read in onPostResume, where the confirm button is shown only when it is above zero; onCreate
     * resets it to 0.
     */
    public static int mCount;
    private RecyclerView mRecyclerView;
    private ImageView imgBack,imgSort;
    /**
     * Static, so code outside this activity can reach the button; it holds the view from the most
     * recently created Gallery, since onCreate reassigns it.
     */
    public static ImageView fab;
    public static String title;
    /**
     * A maxSelection of 0 from the intent becomes Integer.MAX_VALUE, so there is no practical
     * limit. mode decides whether the gallery tab is added. sortMode is compared with row
     * positions in SortAdapter to pick the checked option.
     */
    public static int maxSelection,mode,sortMode;
    com.dranoren.select_img.gallery.GalleryFragment galleryFragment;

    Dialog mDialog;

    /**
     * Only modes 1 and 2 add the fragment; any other mode leaves the adapter with zero pages and
     * the tabs empty, though the fragment is still created and kept in galleryFragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        galleryFragment = new com.dranoren.select_img.gallery.GalleryFragment();
        if(mode == 1 || mode == 2) adapter.addFragment(galleryFragment, "Images");
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mRecyclerView = findViewById(R.id.rcSelectedImg);
        imgBack = findViewById(R.id.imgBack);
        imgSort = findViewById(R.id.imgSort);
        fab = findViewById(R.id.fab);

        fab.setOnClickListener(new ReturnResultClickListener(this));
        imgBack.setOnClickListener(new BackPressClickListener(this));
        imgSort.setOnClickListener(new OpenSortDialogClickListener(this));

        // Keys read are title, maxSelection and mode; Bundle.getInt returns 0 for a missing key,
        // so an absent maxSelection becomes Integer.MAX_VALUE below.
        title = getIntent().getExtras().getString("title");
        maxSelection = getIntent().getExtras().getInt("maxSelection");
        if(maxSelection == 0) maxSelection = Integer.MAX_VALUE;
        mode = getIntent().getExtras().getInt("mode");

        setTitle(title);
        mCount = 0;

        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // The lists are static and would otherwise keep entries from an earlier Gallery session,
        // so each launch starts with no selection.
        OpenGallery.selectionStates.clear();
        OpenGallery.selectedPaths.clear();
    }

    /**
     * Sends OpenGallery.selectedPaths under the key "result" with RESULT_OK and closes the
     * activity, passing the list as it stands at that moment.
     */
    final void returnResult()
    {
        Intent returnIntent = new Intent();
        returnIntent.putStringArrayListExtra("result", OpenGallery.selectedPaths);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Makes the strip visible and gives it a fresh adapter on every call, so it shows
     * selectedPaths as they are when the activity resumes.
     */
    private void setupRecycler() {
        mRecyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(new SelectedImageAdapter());
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();

        // The button is hidden first and shown again only when mCount > 0; for example, an mCount
        // of 0 leaves it gone.
        fab.setVisibility(View.GONE);
        if (mCount >0){
            fab.setVisibility(View.VISIBLE);
        }
        setupRecycler();
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i in
     * one list matches index i in the other for getItem and getPageTitle.
     */
    class SectionsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Shows one thumbnail per entry of OpenGallery.selectedPaths, in list order, with the item
     * count read live from that list.
     */
    class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedImageHolder> {

        final Gallery gallery = Gallery.this;

        @Override
        public SelectedImageAdapter.SelectedImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectedImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_img, null));
        }

        @Override
        public void onBindViewHolder(SelectedImageAdapter.SelectedImageHolder holder, int position) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(Gallery.this).load("file://" + OpenGallery.selectedPaths.get(position)).apply(new RequestOptions().override(150,150).centerCrop().dontAnimate().skipMemoryCache(true));
            requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            requestBuilder.into(holder.thumbnail);
            // The listener captures the position at bind time, which is the index into
            // selectedPaths for this row.
            holder.removeButton.setOnClickListener(new RemoveImageClickListener(this, position));
        }

        class SelectedImageHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;
            ImageView removeButton;
            SelectedImageHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.ivSelect);
                removeButton = itemView.findViewById(R.id.imgRemove);
            }
        }


        @Override
        public int getItemCount() {
            return OpenGallery.selectedPaths.size();
        }
    }

    final void showSortDialog()
    {
        // A new Dialog is built on each call and stored in mDialog. Because it is not cancelable,
        // back press and outside touches do not close it, and imgClose carries a listener instead.
        mDialog = new Dialog(this);
        mDialog.setContentView(R.layout.popup_sort_by_photo);
        mDialog.setCancelable(false);

        ImageView imgClose = mDialog.findViewById(R.id.imgClose);
        ListView listView = mDialog.findViewById(R.id.listSelect);

        SortAdapter adapter=new SortAdapter();
        listView.setAdapter(adapter);
        imgClose.setOnClickListener(new DismissDialogClickListener(this));
        mDialog.show();
    }

    class SortAdapter extends BaseAdapter {

        final Gallery gallery = Gallery.this;

        /**
         * Option labels are loaded once, when the adapter is constructed, and their count is the
         * row count.
         */
        CharSequence[] sortBy=getResources().getStringArray(R.array.array_sort_value);

        @Override
        public int getCount() {
            return sortBy.length;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call without reusing convertView, and gives each row its
            // own click and check listeners bound to its position.
            View view = LayoutInflater.from(Gallery.this).inflate(R.layout.item_sort_by_photo, null);
            TextView txt=view.findViewById(R.id.txtSelect);
            RadioButton rb=view.findViewById(R.id.rbSelect);
            txt.setText(sortBy[position]);
            // Only the row whose position equals sortMode is checked; for example, sortMode 0
            // checks the first option.
            rb.setChecked(sortMode==position);
            View li = view.findViewById(R.id.llSelect);
            li.setOnClickListener(new SortOptionClickListener(this, position));
            rb.setOnCheckedChangeListener(new SortOptionCheckedListener(this, position));
            return view;
        }
    }
}
