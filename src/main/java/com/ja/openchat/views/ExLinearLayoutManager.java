package com.ja.openchat.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for lists whose data changes from event callbacks: when the adapter and the
 * laid-out items disagree for a moment, RecyclerView throws an IndexOutOfBoundsException
 * ("Inconsistency detected"). That layout pass is skipped; the next one uses the new data.
 */
public class ExLinearLayoutManager extends LinearLayoutManager {

    public ExLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
    }
}
