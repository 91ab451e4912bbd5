/*
 * Orders MediaItems by how many image files their folder path holds, with the largest count first.
 */
package com.dranoren.select_img;

import java.io.File;
import java.util.Comparator;

class FileCountComparator implements Comparator<MediaItem> {
    final OpenGallery gallery;

    FileCountComparator(OpenGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public int compare(MediaItem left, MediaItem right) {
        File leftFile = new File(left.getFilePath());
        File rightFile = new File(right.getFilePath());
        long leftCount = OpenGallery.countImageFiles(leftFile);
        long rightCount = OpenGallery.countImageFiles(rightFile);

        // The order is descending: a left count of 5 and a right count of 2 gives -1, so left
        // sorts earlier. Ties give 0, and Collections.sort is stable, so tied items keep their
        // order.
        if (leftCount > rightCount)
            return -1;
        else if (leftCount < rightCount)
            return 1;
        else
            return 0;
    }

}
