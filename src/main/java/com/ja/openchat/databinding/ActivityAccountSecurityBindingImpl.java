/*
 * Concrete binding for the account security screen. It maps the layout's views into an array,
 * hands them to the abstract parent, and wires in an included toolbar as a child binding. The
 * layout has no variables, so its only binding work is passing rebinds, the lifecycle owner and
 * pending checks on to the toolbar. A single dirty flag tracks whether a rebind is due.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class ActivityAccountSecurityBindingImpl extends ActivityAccountSecurityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: 0 is the root LinearLayout, 1 is the included toolbar, and 2 to 10 are the
        // views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include found under root slot 0 with tag toolbar is stored in slot 1 and uses the
        // toolbar layout.
        sIncludes.setIncludes(0
                , new String[]{"toolbar"}
                , new int[]{1}
                , new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.modifyPassword, 3);
        sViewsWithIds.put(R.id.deleteAccountBtn, 4);
        sViewsWithIds.put(R.id.logoutDeviceBtn, 5);
        sViewsWithIds.put(R.id.findByPhoneNumberSwitch, 6);
        sViewsWithIds.put(R.id.alterMobileBtn, 7);
        sViewsWithIds.put(R.id.currentMobileText, 8);
        sViewsWithIds.put(R.id.offlineAccountBtn, 9);
        sViewsWithIds.put(R.id.accountTtlText, 10);
    }

    // views
    @NonNull
    private final ToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ActivityAccountSecurityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the 11-slot array by tag and id; the
        // private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityAccountSecurityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[10]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.Switch) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[9]
        );
        // setContainedBinding links the toolbar binding to this one as its container.
        this.mboundView0 = (ToolbarBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that data binding used to find the root, which leaves the view's tag
        // free.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only flag 0 exists, and setting it marks this binding for rebind; the toolbar is
            // invalidated separately on the next line.
            mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the toolbar also counts as pending here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, because this layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the toolbar binding observes with the same lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so only the toolbar's bindings are run.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
