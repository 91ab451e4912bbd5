/*
 * Orders items by the last-modified time of each item's file, newest first. File.lastModified
 * returns 0 for a missing file, so such items sort last. SortByNewestFirstTask uses this ordering.
 */
package com.dranoren.select_img.gallery;

import com.dranoren.select_img.MediaItem;

import java.io.File;
import java.util.Comparator;

class LastModifiedComparator implements Comparator<MediaItem> {
    final SortByNewestFirstTask task;

    LastModifiedComparator(SortByNewestFirstTask task) {
        this.task = task;
    }

    @Override
    public int compare(MediaItem first, MediaItem second) {
        File firstFile = new File(first.getFilePath());
        File secondFile = new File(second.getFilePath());
        return firstFile.lastModified() > secondFile.lastModified() ? -1 : (firstFile.lastModified() < secondFile.lastModified() ? 1 : 0);
    }
}
