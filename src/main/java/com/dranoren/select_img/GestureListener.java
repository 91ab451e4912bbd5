/*
 * Gesture callbacks for the gallery grid. A completed single tap is reported as handled, and a
 * long press is mapped to the grid item under the finger and passed to the item listener.
 */
package com.dranoren.select_img;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final OpenGallery.RecyclerItemTouchListener adapterListener;
    final RecyclerView recyclerView;
    final OpenGallery.OnItemClickListener itemClickListener;

    GestureListener(OpenGallery.RecyclerItemTouchListener adapterListener, RecyclerView recyclerView, OpenGallery.OnItemClickListener itemClickListener) {
        this.adapterListener = adapterListener;
        this.recyclerView = recyclerView;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returning true makes GestureDetector.onTouchEvent report the tap's up event, and
     * RecyclerItemTouchListener takes that as its cue to fire onItemClick.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A press over empty space finds no child and is ignored.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && itemClickListener != null) {
            itemClickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
