/*
 * Compares item names in ascending order, ignoring case; for example, beach comes before Camera.
 * sortItems uses this for mode 0.
 */
package com.dranoren.select_img.gallery;

import com.dranoren.select_img.MediaItem;

import java.util.Comparator;

class NameComparator implements Comparator<MediaItem> {
    final GalleryFragment fragment;

    NameComparator(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(MediaItem first, MediaItem second) {
        return first.getName().compareToIgnoreCase(second.getName());
    }
}
