package com.ja.openchat.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps space between list or grid cells: half of it on each side of a cell, so neighbours are
 * `space` apart. With includeEdge the outer edge of the list gets the same space; otherwise the
 * first cell along the orientation (RecyclerView.VERTICAL or HORIZONTAL) starts flush.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;
    private final int orientation;

    public SpaceItemDecoration(int space, boolean includeEdge, int orientation) {
        this.space = space;
        this.includeEdge = includeEdge;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int half = space / 2;
        outRect.set(half, half, half, half);
        int position = parent.getChildAdapterPosition(view);
        if (includeEdge) {
            boolean last = position == state.getItemCount() - 1;
            if (orientation == RecyclerView.VERTICAL) {
                if (position == 0) outRect.top = space;
                if (last) outRect.bottom = space;
            } else {
                if (position == 0) outRect.left = space;
                if (last) outRect.right = space;
            }
            return;
        }
        if (position != 0) {
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.top = 0;
        } else {
            outRect.left = 0;
        }
    }
}
