/*
 * Builds the activity_forward binding from an inflated hierarchy in one pass. mapBindings uses the
 * static include table and id table to drop each view into a fixed slot of an array, and the slots
 * are cast and handed to the parent constructor. Pending work is a long bit mask guarded by
 * synchronized(this): invalidateAll and toolbar changes set bits, hasPendingBindings reads them,
 * and executeBindings clears them and forwards to the toolbar binding. No view here takes a value
 * from the view model, so the only work done in a binding pass is the nested toolbar's.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class ActivityForwardBindingImpl extends ActivityForwardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 5 to match the slot count given to mapBindings: slot 0 is the root LinearLayout,
        // slot 1 the toolbar include, and slots 2 to 4 the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include tagged toolbar lives under the view in slot 0, and its binding, built from
        // R.layout.toolbar, is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // Maps a view id to its slot index; for example, the view with id btsend lands in
        // bindings[4] and becomes the btsend argument below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.btsend, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityForwardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityForwardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count; local field 0 is the toolbar binding registered by
        // setContainedBinding, and its changes reach onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.ja.openchat.views.CustomEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.ja.openchat.databinding.ToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so a later DataBindingUtil lookup on that view
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the mask rather than OR-ing into it, leaving only bit 0x4 set; that
                // nonzero value makes hasPendingBindings report work.
                mDirtyFlags = 0x4L;
        }
        // Cascades to the nested toolbar so its own views are rebound on the next pass too.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false and changes nothing. An
        // object that is not a ForwardViewModel passed with id 3 throws ClassCastException at the
        // cast.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.ForwardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ja.openchat.viewmodels.ForwardViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the toolbar binding's LiveData observers follow this
        // binding's lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ja.openchat.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ja.openchat.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 from the toolbar marks this binding dirty, by OR-ing in bit 0x1.
        // Returning true tells the base class to request a rebind; any other field id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested pass, so a change raised while it runs sets
            // fresh bits instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
