/*
 * Orders MediaItems by the last-modified time of their file, newest first. OldestFirstSortTask
 * reverses the result.
 */
package com.dranoren.select_img;

import java.io.File;
import java.util.Comparator;

class ModifiedDateComparator implements Comparator<MediaItem> {
    final OldestFirstSortTask task;

    ModifiedDateComparator(OldestFirstSortTask task) {
        this.task = task;
    }

    public int compare(MediaItem left, MediaItem right) {
        File leftFile = new File(left.getFilePath());
        File rightFile = new File(right.getFilePath());
        // File.lastModified gives 0 for a missing file, so such items sort last here and first
        // after the reversal.
        if (leftFile.lastModified() > rightFile.lastModified()) {
            return -1;
        } else if (leftFile.lastModified() < rightFile.lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}
