/*
 * Uses the same case-insensitive name order as NameComparator. sortItems mode 1 reverses the list
 * afterwards, which gives names Z to A.
 */
package com.dranoren.select_img.gallery;

import com.dranoren.select_img.MediaItem;

import java.util.Comparator;

class NameOrderComparator implements Comparator<MediaItem> {
    final GalleryFragment fragment;

    NameOrderComparator(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(MediaItem first, MediaItem second) {
        return first.getName().compareToIgnoreCase(second.getName());
    }
}
