/*
 * Orders MediaItems A to Z by name, ignoring case, so "apple" sorts before "Banana". Sort mode 0
 * uses it.
 */
package com.dranoren.select_img;

import java.util.Comparator;

class NameComparator implements Comparator<MediaItem> {
    final OpenGallery gallery;

    NameComparator(OpenGallery gallery) {
        this.gallery = gallery;
    }

    public int compare(MediaItem left, MediaItem right) {
        return left.getName().compareToIgnoreCase(right.getName());
    }
}
