/*
 * Case-insensitive A-to-Z name order. Sort mode 1 sorts with it and then reverses the list to get
 * Z to A.
 */
package com.dranoren.select_img;

import java.util.Comparator;

class NameSortComparator implements Comparator<MediaItem> {
    final OpenGallery gallery;

    NameSortComparator(OpenGallery gallery) {
        this.gallery = gallery;
    }

    public int compare(MediaItem left, MediaItem right) {
        return left.getName().compareToIgnoreCase(right.getName());
    }
}
