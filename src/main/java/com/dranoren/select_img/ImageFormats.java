package com.dranoren.select_img;

import java.util.Arrays;
import java.util.List;

/**
 * File name endings the picker counts as images.
 */
class ImageFormats {
    /**
     * Matching is case-sensitive, so mixed case such as ".Jpg" is not counted.
     */
    static final List<String> extensions = Arrays.asList(".png", ".jpg", ".jpeg", ".bmp", ".gif",
            ".PNG", ".JPG", ".JPEG", ".BMP", ".GIF");
}
