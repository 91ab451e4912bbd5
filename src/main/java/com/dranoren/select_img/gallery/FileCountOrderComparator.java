/*
 * Compares two items by the number of image files OpenGallery.countImageFiles reports for the
 * parent folder of each item's file path. Larger counts come first and equal counts return 0; for
 * example, counts 12 and 5 give -1. Each comparison reads the disk twice.
 */
package com.dranoren.select_img.gallery;

import com.dranoren.select_img.MediaItem;
import com.dranoren.select_img.OpenGallery;

import java.io.File;
import java.util.Comparator;

/**
 * Same descending ordering as FileCountComparator; the caller reverses the list afterwards, so the
 * net order is ascending.
 */
class FileCountOrderComparator implements Comparator<MediaItem> {
    final GalleryFragment fragment;

    FileCountOrderComparator(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(MediaItem first, MediaItem second) {
        File firstFile = new File(first.getFilePath()).getParentFile();
        File secondFile = new File(second.getFilePath()).getParentFile();
        long firstValue = OpenGallery.countImageFiles(firstFile);
        long secondValue = OpenGallery.countImageFiles(secondFile);
        return firstValue > secondValue ? -1 : (firstValue < secondValue ? 1 : 0);
    }
}
