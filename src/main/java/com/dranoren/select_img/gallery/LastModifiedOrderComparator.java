/*
 * Gives the same newest-first order by file modification time. SortByOldestFirstTask reverses the
 * list afterwards, so missing files, whose time is 0, end up first.
 */
package com.dranoren.select_img.gallery;

import com.dranoren.select_img.MediaItem;

import java.io.File;
import java.util.Comparator;

class LastModifiedOrderComparator implements Comparator<MediaItem> {
    final SortByOldestFirstTask task;

    LastModifiedOrderComparator(SortByOldestFirstTask task) {
        this.task = task;
    }

    @Override
    public int compare(MediaItem first, MediaItem second) {
        File firstFile = new File(first.getFilePath());
        File secondFile = new File(second.getFilePath());
        return firstFile.lastModified() > secondFile.lastModified() ? -1 : (firstFile.lastModified() < secondFile.lastModified() ? 1 : 0);
    }
}
