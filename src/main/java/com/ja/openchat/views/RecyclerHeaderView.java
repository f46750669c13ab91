package com.ja.openchat.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A header laid over the top of a RecyclerView that scrolls with the list as if it were its first
 * row: attachTo() leaves room for it above the first item and moves it with the scroll; detach()
 * undoes both.
 */
public class RecyclerHeaderView extends FrameLayout {
    private RecyclerView recyclerView;

    private final RecyclerView.ItemDecoration spaceAbove = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = getHeight();
            }
        }
    };

    private final RecyclerView.OnScrollListener follow = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            View first = rv.getChildAt(0);
            boolean firstShown = first != null && rv.getChildAdapterPosition(first) == 0;
            // Once the first item has scrolled out, so has the header above it.
            setTranslationY(firstShown ? first.getTop() - getHeight() : -getHeight());
        }
    };

    public RecyclerHeaderView(Context context) {
        super(context);
    }

    public RecyclerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(RecyclerView recyclerView) {
        detach();
        this.recyclerView = recyclerView;
        recyclerView.addItemDecoration(spaceAbove);
        recyclerView.addOnScrollListener(follow);
    }

    public void detach() {
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(spaceAbove);
            recyclerView.removeOnScrollListener(follow);
            recyclerView = null;
        }
        setTranslationY(0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (recyclerView != null) {
            recyclerView.invalidateItemDecorations();
        }
    }
}
