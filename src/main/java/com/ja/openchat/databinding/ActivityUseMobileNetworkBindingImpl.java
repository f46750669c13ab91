/*
 * Connects the mobile-network settings layout to its four switch fields and keeps the included
 * toolbar binding as a child. A static table gives each switch id a slot. The constructor reads a
 * six-slot array filled by mapBindings and passes the switches to the superclass in its parameter
 * order. With no variables or observables, a rebind pass only clears the flag and rebinds the
 * toolbar.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ja.openchat.R;

public class ActivityUseMobileNetworkBindingImpl extends ActivityUseMobileNetworkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 is the root, 1 is the toolbar include, and 2 to 5 are the switches below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"toolbar"},
                new int[] {1},
                new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.autoDownloadMediaSwitch, 2);
        sViewsWithIds.put(R.id.autoDownloadImageSwitch, 3);
        sViewsWithIds.put(R.id.autoDownloadVideoSwitch, 4);
        sViewsWithIds.put(R.id.autoDownloadFileSwitch, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ja.openchat.databinding.ToolbarBinding mboundView1;

    public ActivityUseMobileNetworkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityUseMobileNetworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: the first parameter, autoDownloadFileSwitch, gets bindings[5], the slot
        // given to R.id.autoDownloadFileSwitch. The image, media and video switches follow with
        // slots 3, 2 and 4.
        super(bindingComponent, root, 0
                , (android.widget.Switch) bindings[5]
                , (android.widget.Switch) bindings[3]
                , (android.widget.Switch) bindings[2]
                , (android.widget.Switch) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ja.openchat.databinding.ToolbarBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Replaces the all-ones start value of the flag with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The toolbar is marked dirty too, so hasPendingBindings stays true until both bindings
        // have rebound.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flag is clear, so pending work in the toolbar alone
        // still counts.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Rebinding the included toolbar is the whole pass.
        executeBindingsOn(mboundView1);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
