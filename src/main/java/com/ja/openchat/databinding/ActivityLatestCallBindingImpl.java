/*
 * Builds the latest-call binding from a 4-slot view map. Slot 0 is the root LinearLayout, slot 1
 * the included toolbar binding, and slots 2 and 3 the tab bar and view pager. The toolbar is kept
 * as a private child binding that this class invalidates, checks for pending work, gives its
 * lifecycle owner to, and executes on each pass. With no variables and no observed fields,
 * mDirtyFlags only reflects invalidateAll.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;

public class ActivityLatestCallBindingImpl extends ActivityLatestCallBinding {
    /**
     * Initialized at declaration so it exists before the static block below fills it, since static
     * initializers run in source order.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    /**
     * The include has no id, so its binding is held here privately rather than as a public field.
     */
    private final ToolbarBinding mboundView0;
    private final LinearLayout mboundView01;
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tablayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    public ActivityLatestCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityLatestCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local field is observed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (TabLayout)bindings[2], (ViewPager)bindings[3]);
        this.mboundView0 = (ToolbarBinding)bindings[1];
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout)bindings[0];
        this.mboundView01.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Flag 1 is the only bit used; any nonzero value means pending work.
            this.mDirtyFlags = 1L;
        }

        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // With no own flags set, pending work in the toolbar still makes this binding report
        // pending.
        return this.mboundView0.hasPendingBindings();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        // Nothing of this layout is bound directly; only the toolbar's pending bindings run.
        executeBindingsOn(this.mboundView0);
    }
}
