/*
 * Implements the history chat search binding by mapping 13 view slots out of the inflated tree and
 * storing the view model. It forwards lifecycle, invalidation and pending-binding checks to the
 * included toolbar binding. In mDirtyFlags, invalidateAll sets 4, a toolbar change ORs in 1, and
 * executeBindings clears it to 0 before running the toolbar's own bindings. executeBindings
 * updates no view from the view model, so the view model is reachable only through getViewModel.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.PublicChatSearchViewModel;
import com.ja.openchat.views.CustomEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ActivityHistoryChatSearchBindingImpl extends ActivityHistoryChatSearchBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 so every bit is set before the first invalidateAll. After construction it is
     * read and written only inside synchronized(this) blocks.
     */
    private long mDirtyFlags = -1L;

    public ActivityHistoryChatSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityHistoryChatSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots come from sViewsWithIds and sIncludes. For example, R.id.fileBtn maps to slot 10,
        // which is passed as fileBtn, and the toolbar include fills slot 1. The 1 is the number of
        // observed local fields, used for the toolbar.
        super(bindingComponent, root, 1, (LinearLayout)bindings[2], (CustomEditText)bindings[3], (TextView)bindings[10], (View)bindings[7], (View)bindings[9], (TagFlowLayout)bindings[11], (LinearLayout)bindings[5], (TextView)bindings[6], (TextView)bindings[8], (RecyclerView)bindings[12], (ToolbarBinding)bindings[1], (TextView)bindings[4]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        // Links the toolbar binding to this one as its container, so invalidation and execution
        // can be driven from here.
        this.setContainedBinding(this.toolbar);
        this.setRootTag(root);
        // Sets the flags nonzero and requests a rebind, so the first pass runs executeBindings.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    /**
     * True while this binding has any flag set. Otherwise it defers to the toolbar, so pending
     * work in the include also counts.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.toolbar.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted, as the view model. Any other id returns false, telling
        // the caller it was not set here.
        if (3 == variableId) {
            this.setViewModel((PublicChatSearchViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable PublicChatSearchViewModel ViewModel) {
        // Only stores the reference; no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Local field 0 is the toolbar binding, the single observed field declared in the
                // constructor.
                return this.onChangeToolbar((ToolbarBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // fieldId 0 means the whole observed object changed, which sets bit 1 and returns true;
        // any specific property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        // Flags are cleared before the toolbar runs, so a change arriving during the run sets
        // fresh flags instead of being wiped.
        executeBindingsOn(this.toolbar);
    }

    static {
        // Slot 0 is the root LinearLayout. Its include tagged toolbar goes to slot 1 with layout
        // R.layout.toolbar, and the ids below fill slots 2 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_searc_view, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.initSearchView, 5);
        sViewsWithIds.put(R.id.linkBtn, 6);
        sViewsWithIds.put(R.id.filterLine1, 7);
        sViewsWithIds.put(R.id.mediaBtn, 8);
        sViewsWithIds.put(R.id.filterLine3, 9);
        sViewsWithIds.put(R.id.fileBtn, 10);
        sViewsWithIds.put(R.id.history_table_layout, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
    }
}
