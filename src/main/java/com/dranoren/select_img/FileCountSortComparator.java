/*
 * Uses the same descending image-count order as FileCountComparator. OpenGallery sorts with it and
 * then reverses the list, which puts the fewest images first.
 */
package com.dranoren.select_img;

import java.io.File;
import java.util.Comparator;

class FileCountSortComparator implements Comparator<MediaItem> {
    final OpenGallery gallery;

    FileCountSortComparator(OpenGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public int compare(MediaItem left, MediaItem right) {
        File leftFile = new File(left.getFilePath());
        File rightFile = new File(right.getFilePath());
        long leftCount = OpenGallery.countImageFiles(leftFile);
        long rightCount = OpenGallery.countImageFiles(rightFile);

        // A path that is missing or is not a folder counts 0, so in this order it sorts after
        // every folder that has images.
        if (leftCount > rightCount) {
            return -1;
        } else if (leftCount < rightCount) {
            return 1;
        } else {
            return 0;
        }
    }
}
