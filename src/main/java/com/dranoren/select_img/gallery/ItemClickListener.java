/*
 * Opens an album. It first loads that bucket's images into GalleryFragment's static lists on the
 * UI thread, then starts OpenGallery with the extra FROM set to Images, so the lists are filled
 * before the activity starts. A long click does nothing.
 */
package com.dranoren.select_img.gallery;

import android.content.Intent;
import android.view.View;

import com.dranoren.select_img.OpenGallery;

class ItemClickListener implements GalleryFragment.ClickListener {
    final GalleryFragment fragment;

    ItemClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item name is the bucket display name that LoadImagesTask stored, which is what the
        // bucket query matches on.
        this.fragment.loadBucketImages(this.fragment.items.get(position).getName());
        Intent intent = new Intent(this.fragment.getActivity(), OpenGallery.class);
        intent.putExtra("FROM", "Images");
        this.fragment.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
