/*
 * Implements the location screen binding over an 11-slot view map. Its root is a ConstraintLayout
 * holding a map, guidelines, a search field in a frame, a result list, two location icons and an
 * included toolbar. It stores a LocationActivityViewModel on setViewModel. It passes lifecycle,
 * invalidation, pending-binding checks and execution down to the toolbar binding. mDirtyFlags is
 * set to 4 by invalidateAll and gains bit 1 when the toolbar reports a whole-object change. It is
 * cleared to 0 at the start of executeBindings, which only runs the toolbar's bindings.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.MapView;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.LocationActivityViewModel;
import com.ja.openchat.views.CustomEditText;

public class ActivityLocationBindingImpl extends ActivityLocationBinding {
    /**
     * Created before the static block, which registers the toolbar include at slot 1 inside root
     * slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 2 to 10 in the order listed; for example, R.id.map goes to 2 and
        // R.id.guideline2 to 10.
        sViewsWithIds.put(R.id.map, 2);
        sViewsWithIds.put(R.id.guideline5, 3);
        sViewsWithIds.put(R.id.search_layout, 4);
        sViewsWithIds.put(R.id.et_search, 5);
        sViewsWithIds.put(R.id.recyclerview, 6);
        sViewsWithIds.put(R.id.iv_location, 7);
        sViewsWithIds.put(R.id.iv_center_location, 8);
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.guideline2, 10);
    }

    public ActivityLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes the views in its own order, not slot order: slot 5
        // (et_search) comes first and slot 1 (the toolbar) last. A new id therefore needs both a
        // slot here and a matching argument position. The 1 counts the toolbar as the one observed
        // local field.
        super(bindingComponent, root, 1, (CustomEditText)bindings[5], (Guideline)bindings[9], (Guideline)bindings[10], (Guideline)bindings[3], (ImageView)bindings[8], (ImageView)bindings[7], (MapView)bindings[2], (RecyclerView)bindings[6], (FrameLayout)bindings[4], (ToolbarBinding)bindings[1]);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.setContainedBinding(this.toolbar);
        this.setRootTag(root);
        // Leaves the flags nonzero and requests a rebind, so the first pass executes.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // With no own flags set, this defers to the toolbar so its pending work still counts.
        return this.toolbar.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 selects the view model; any other id is rejected with false.
        if (3 == variableId) {
            this.setViewModel((LocationActivityViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable LocationActivityViewModel ViewModel) {
        // Stores the reference only, without setting a flag or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Local field 0 is the toolbar, the only observed field.
                return this.onChangeToolbar((ToolbarBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change (fieldId 0) marks bit 1 and returns true; property-specific
        // ids return false.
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
        // Flags are cleared before the toolbar runs, so changes during the run remain pending.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.toolbar);
    }
}
