/*
 * Binds grid cells for the images of one album. Each cell is sized from half the width passed in,
 * loads its image through Glide at a reduced decode size, and shows a checkmark when the flag at
 * the same position in selected is true. items and selected are parallel lists indexed by adapter
 * position, so selected needs at least as many entries as items, or get(position) throws.
 */
package com.dranoren.select_img.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cah.photo.beforeaftercollagecompare.R;

import com.dranoren.select_img.MediaItem;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    private List<MediaItem> items;
    private List<Boolean> selected;
    private Context context;
    int itemSize;

    public MediaAdapter(List<MediaItem> items, List<Boolean> selected, Context context, int imageSize) {
        this.items = items;
        this.context = context;
        this.selected = selected;
        // Half of imageSize, so two cells span that width; for example, 1080 gives 540.
        this.itemSize= imageSize / 2;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MediaViewHolder viewHolder, int position) {
        // The width loses 4 pixels to the 2-pixel left and right margins, so each cell still takes
        // itemSize in total. With itemSize 540 the frame is 536 wide and 540 tall.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize - 4, itemSize);
        layoutParams.setMargins(2, 0, 2, 0);
        viewHolder.frame.setLayoutParams(layoutParams);

        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load("file://" + items.get(position).getPath())
                .apply(new RequestOptions().override(153, 153).centerCrop().dontAnimate().skipMemoryCache(true));

        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(viewHolder.image);

        // Both branches set visibility because holders are recycled; without the GONE branch, a
        // cell last bound to a selected item would keep its checkmark.
        if (selected.get(position).equals(true)) {
            viewHolder.checkmark.setVisibility(View.VISIBLE);
        }else {
            viewHolder.checkmark.setVisibility(View.GONE);
        }
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.media_item, viewGroup, false);
        return new MediaViewHolder(itemView);
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView checkmark;
        FrameLayout frame;
        public MediaViewHolder(View view) {
            super(view);
            frame =  view.findViewById(R.id.flMain);
            image = view.findViewById(R.id.image);
            checkmark = view.findViewById(R.id.image2);
        }
    }
}
