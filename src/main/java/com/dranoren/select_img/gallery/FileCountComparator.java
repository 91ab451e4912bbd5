package com.dranoren.select_img.gallery;

import com.dranoren.select_img.MediaItem;
import com.dranoren.select_img.OpenGallery;

import java.io.File;
import java.util.Comparator;

/**
 * Orders larger values first, using OpenGallery.countImageFiles on the folder of each item's
 * cover; it reads the disk on every comparison.
 */
class FileCountComparator implements Comparator<MediaItem> {
    /**
     * Each comparison counts a folder's images twice over, so sorting n albums reads folders about
     * n log n times.
     */
    final GalleryFragment fragment;

    FileCountComparator(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(MediaItem first, MediaItem second) {
        File firstFile = new File(first.getFilePath()).getParentFile();
        File secondFile = new File(second.getFilePath()).getParentFile();
        long firstValue = OpenGallery.countImageFiles(firstFile);
        long secondValue = OpenGallery.countImageFiles(secondFile);
        // Equal counts return 0, leaving those albums in their order.
        return firstValue > secondValue ? -1 : (firstValue < secondValue ? 1 : 0);
    }
}
