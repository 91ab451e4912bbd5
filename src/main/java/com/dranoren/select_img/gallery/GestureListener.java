/*
 * Gesture callbacks behind RecyclerTouchListener. Reporting a single tap up as handled makes the
 * detector return true, which lets the parent dispatch onItemClick. A long press finds the child
 * view under the touch and passes it, with its adapter position, to onItemLongClick.
 */
package com.dranoren.select_img.gallery;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final GalleryFragment.RecyclerTouchListener parent;
    final RecyclerView recyclerView;
    final GalleryFragment.ClickListener listener;

    GestureListener(GalleryFragment.RecyclerTouchListener parent, RecyclerView recyclerView, GalleryFragment.ClickListener listener) {
        this.parent = parent;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // This true is what lets RecyclerTouchListener treat the event as a click.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        View child = this.recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null && this.listener != null) {
            this.listener.onItemLongClick(child, this.recyclerView.getChildAdapterPosition(child));
        }

    }
}
