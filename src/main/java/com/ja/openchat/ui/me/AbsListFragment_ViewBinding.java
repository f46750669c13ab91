/*
 * Assigns AbsListFragment's list and its pull-to-refresh container from the fragment's view, and
 * clears them in unbind. Subclasses get both fields through this one binder.
 */
package com.ja.openchat.ui.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ja.openchat.R;

/**
 * Binds the list and its pull-to-refresh container for AbsListFragment and its subclasses, which
 * inflate fragment_record_without_layout.
 */
public class AbsListFragment_ViewBinding implements Unbinder {
    private AbsListFragment target;

    /**
     * There is no decor-view constructor here; the fragment passes its own inflated view as the
     * search root.
     */
    public AbsListFragment_ViewBinding(AbsListFragment target, View source) {
        this.target = target;

        // If the subclass layout lacks either id, binding throws with an error naming the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AbsListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws instead of clearing twice.
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
