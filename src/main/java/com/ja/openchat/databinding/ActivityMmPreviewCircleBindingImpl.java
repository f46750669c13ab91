/*
 * Binds the circle preview layout. Four array slots are filled from the static tables, two of them
 * become the public views, and the included toolbar is kept in a private field. No variables or
 * fields are observed, so the only dirty bit is the catch-all 0x1 set by invalidateAll. Every
 * rebind clears that bit and then rebinds the toolbar, and pending-work and lifecycle calls are
 * forwarded to the toolbar as well.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class ActivityMmPreviewCircleBindingImpl extends ActivityMmPreviewCircleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Same slot plan as the other preview layout: the root is 0, the toolbar is 1,
        // ad_finger_vg is 2 and viewPager is 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.ja.openchat.R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_finger_vg, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final com.ja.openchat.databinding.ToolbarBinding mboundView1;

    public ActivityMmPreviewCircleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMmPreviewCircleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange below always answers false.
        super(bindingComponent, root, 0
            , (com.ja.openchat.views.FingerViewGroup) bindings[2]
            , (com.ja.openchat.views.ViewPagerFixed) bindings[3]
            );
        this.mboundView1 = (com.ja.openchat.databinding.ToolbarBinding) bindings[1];
        // Registered as contained, so the base class treats the toolbar as a child binding of this
        // one.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The toolbar is invalidated too, so the next pass refreshes both bindings and not only
        // this layout.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A stale toolbar counts as pending work even when this binding's own flag is clear.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the toolbar runs, so an invalidation during that run
            // leaves the flag set again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
