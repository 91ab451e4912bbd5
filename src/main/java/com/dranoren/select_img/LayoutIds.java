package com.dranoren.select_img;

import cah.photo.beforeaftercollagecompare.R;

/**
 * Layout resource ids of the picker's screens, dialogs and list rows.
 */
public final class LayoutIds {
    public static final int activity_gallery = R.layout.activity_gallery;
    public static final int activity_open_gallery = R.layout.activity_open_gallery;
    public static final int item_selected_img = R.layout.item_selected_img;
    public static final int popup_sort_by_photo = R.layout.popup_sort_by_photo;
    public static final int item_sort_by_photo = R.layout.item_sort_by_photo;
    public static final int fragment_one = R.layout.fragment_one;
    public static final int album_item = R.layout.album_item;
    public static final int media_item = R.layout.media_item;
}
