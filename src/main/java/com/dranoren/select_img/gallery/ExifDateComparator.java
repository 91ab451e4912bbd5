package com.dranoren.select_img.gallery;

import com.dranoren.select_img.MediaItem;
import com.dranoren.select_img.OpenGallery;

import java.io.File;
import java.util.Comparator;

/**
 * Orders larger values first, using OpenGallery.countImageFiles on each item's file path; it reads
 * the disk on every comparison.
 */
class ExifDateComparator implements Comparator<MediaItem> {
    final GalleryFragment fragment;

    ExifDateComparator(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(MediaItem first, MediaItem second) {
        File firstFile = new File(first.getFilePath());
        File secondFile = new File(second.getFilePath());
        long firstValue = OpenGallery.countImageFiles(firstFile);
        long secondValue = OpenGallery.countImageFiles(secondFile);
        return firstValue > secondValue ? -1 : (firstValue < secondValue ? 1 : 0);
    }
}
