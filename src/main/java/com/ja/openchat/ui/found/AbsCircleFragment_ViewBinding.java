package com.ja.openchat.ui.found;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ja.openchat.R;

/**
 * Binds the list and its pull-to-refresh container for AbsCircleFragment and its subclasses, which
 * inflate fragment_record or fragment_circle_home. ButterKnife reaches this class through the
 * subclass when the subclass declares no bindings of its own.
 */
public class AbsCircleFragment_ViewBinding implements Unbinder {
    private AbsCircleFragment target;

    public AbsCircleFragment_ViewBinding(AbsCircleFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AbsCircleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
