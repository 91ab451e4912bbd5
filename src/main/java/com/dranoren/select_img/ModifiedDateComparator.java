package com.dranoren.select_img;

import java.io.File;
import java.util.Comparator;

/**
 * Sorts the newest first (larger lastModified first); a missing file reads as 0, so it goes last.
 */
class ModifiedDateComparator implements Comparator<MediaItem> {
    final DateSortDescTask task;

    ModifiedDateComparator(DateSortDescTask task) {
        this.task = task;
    }

    public int compare(MediaItem left, MediaItem right) {
        File file1 = new File(left.getFilePath());
        File k2 = new File(right.getFilePath());
        if (file1.lastModified() > k2.lastModified()) {
            return -1;
        } else if (file1.lastModified() < k2.lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}
