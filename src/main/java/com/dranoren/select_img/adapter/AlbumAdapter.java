/*
 * Binds one album row per MediaItem. The title shows the item's name followed by a count of image
 * files found, recursively, under the folder that holds the item's file. The thumbnail loads that
 * file through Glide. The count is recomputed by walking the disk on every bind, with the
 * imageCount field used as a running counter shared across the recursion.
 */
package com.dranoren.select_img.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cah.photo.beforeaftercollagecompare.R;

import com.dranoren.select_img.MediaItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    private List<MediaItem> items;
    private Context context;
    /**
     * Running total written by countImages and reset to 0 at the start of each call, including
     * each nested call.
     */
    int imageCount;

    public AlbumAdapter(List<MediaItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Counts entries whose names contain .png, .jpg, .jpeg, .bmp or .gif in all-lowercase or
     * all-uppercase form, so a name like a.Jpg is not counted. It then recurses into each
     * subfolder. A path that is not a readable directory makes listFiles return null and gives 0.
     * Example: a.jpg, b.PNG, c.gif, note.txt and a folder holding d.jpeg give 3 before the folder,
     * then 3 + 1 = 4.
     */
    private int countImages(String path){
        imageCount = 0;
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().contains(".png") || file.getName().contains(".jpg") || file.getName().contains(".jpeg") || file.getName().contains(".bmp")) {
                    imageCount++;
                }else if (file.getName().contains(".PNG") || file.getName().contains(".JPG") || file.getName().contains(".JPEG") || file.getName().contains(".BMP")) {
                    imageCount++;
                }else if (file.getName().contains(".GIF") || file.getName().contains(".gif")) {
                    imageCount++;
                }
                if (file.isDirectory()) {
                    // the nested call resets the shared counter, so the earlier total is added back
                    int countSoFar = imageCount;
                    imageCount = countSoFar + countImages(file.getAbsolutePath());
                }
            }
        }
        return imageCount;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder viewHolder, int position) {
        File file = new File(items.get(position).getPath());
        // The count is taken over the parent folder of the item's path, so a row built from a
        // cover image reports the images in that cover's folder.
        viewHolder.title.setText(items.get(position).getName() +" ("+ countImages(file.getParent()) +")");

        // CenterCrop runs before RoundedCorners, so the 14-pixel corners are cut from the already
        // cropped image.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(14));
        Glide.with(context).load("file://" + items.get(position).getPath()).apply(options).into(viewHolder.image);
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_item, viewGroup, false);
        return new AlbumViewHolder(itemView);
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public AlbumViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
        }
    }
}
