/*
 * Orders MediaItems newest first by the last-modified time of their file path. NewestFirstSortTask
 * uses this order as is.
 */
package com.dranoren.select_img;

import java.io.File;
import java.util.Comparator;

class ModifiedDateSortComparator implements Comparator<MediaItem> {
    final NewestFirstSortTask task;

    ModifiedDateSortComparator(NewestFirstSortTask task) {
        this.task = task;
    }

    public int compare(MediaItem left, MediaItem right) {
        File leftFile = new File(left.getFilePath());
        File rightFile = new File(right.getFilePath());
        // For example, times 200 and 100 give -1, so the item modified at 200 comes first. Equal
        // times give 0.
        if (leftFile.lastModified() > rightFile.lastModified()) {
            return -1;
        } else if (leftFile.lastModified() < rightFile.lastModified()) {
            return 1;
        } else {
            return 0;
        }

    }
}
