package com.dranoren.select_img;

/**
 * An album or an image of the picker: its name, the path of its image, and its file's path.
 */
public class MediaItem {
    private final String name;
    private final String path;
    /**
     * FileCountComparator counts the images in this path's parent folder. Fields are set once and
     * never change.
     */
    private final String filePath;

    public MediaItem(String name, String path, String filePath) {
        this.name = name;
        this.path = path;
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getFilePath() {
        return filePath;
    }
}
