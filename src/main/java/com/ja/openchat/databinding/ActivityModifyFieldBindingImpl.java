/*
 * Binds the modify-field screen layout, whose toolbar include is the public toolbar field and is
 * observed as local field 0. mapBindings finds the views in eight slots and the constructor passes
 * them to the superclass. A ModifyFiledViewModel can be given through setVariable with id 3 or
 * through setViewModel. Dirty flags record a full invalidation (0x4) or a toolbar change (0x1).
 * executeBindings clears them and then runs the toolbar's pending bindings, and the lifecycle
 * owner is passed on to the toolbar.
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
import com.ja.openchat.viewmodels.ModifyFiledViewModel;

public class ActivityModifyFieldBindingImpl extends ActivityModifyFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slot 1 the toolbar include, and slots 2 to 7 the ids below; for
        // example, slot 6 becomes openTopSwitch.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"toolbar"},
                new int[] {1},
                new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.valueText, 3);
        sViewsWithIds.put(R.id.hintText, 4);
        sViewsWithIds.put(R.id.setTopLayout, 5);
        sViewsWithIds.put(R.id.openTopSwitch, 6);
        sViewsWithIds.put(R.id.tv_submit, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityModifyFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityModifyFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 reserves local field id 0 for the toolbar binding, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (android.widget.Switch) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (com.ja.openchat.databinding.ToolbarBinding) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.EditText) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the toolbar as contained, so rebind requests from it are routed through this
        // binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the invalidate-all bit. It replaces any bits already set rather than adding
            // to them.
            mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, because hasPendingBindings checks both layouts.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is taken; any other id returns false so the caller knows the value was not
        // applied. A non-null object of another type makes the cast throw ClassCastException.
        if (3 == variableId) {
            setViewModel((ModifyFiledViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ModifyFiledViewModel ViewModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the toolbar, matching the count passed to the superclass.
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which leads to a rebind; other ids return
        // false and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen together under the lock, so no bit set by another thread
            // in between is dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included toolbar is bound in the same pass, after this object's flags are cleared.
        executeBindingsOn(toolbar);
    }

    /**
     * Starts with every bit set until invalidateAll in the constructor sets it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
