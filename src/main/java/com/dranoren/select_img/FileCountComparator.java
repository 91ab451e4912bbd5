package com.dranoren.select_img;

import java.io.File;
import java.util.Comparator;

/**
 * Puts folders with more image files first; the files are counted on every compare.
 */
class FileCountComparator implements Comparator<MediaItem> {
    final OpenGallery gallery;

    FileCountComparator(OpenGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public int compare(MediaItem left, MediaItem right) {
        File file1 = new File(left.getFilePath());
        File k2 = new File(right.getFilePath());
        long c1 = OpenGallery.countImageFiles(file1);
        long c2 = OpenGallery.countImageFiles(k2);

        if (c1 > c2)
            return -1;
        else if (c1 < c2)
            return 1;
        else
            return 0;
    }

}
