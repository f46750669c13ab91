/*
 * Connects the login-devices layout to its view fields and keeps one included toolbar binding in
 * step with it. The static tables tell mapBindings which slot of a seven-element array each tagged
 * or id-carrying view lands in. The private constructor casts those slots into fields, registers
 * the toolbar as a contained binding and marks everything dirty. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then pass
 * the same call on to the toolbar, so the toolbar is refreshed whenever this screen rebinds.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class ActivityLoginDevicesBindingImpl extends ActivityLoginDevicesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, the toolbar include under it takes slot 2, and the four id views
        // below take slots 3 to 6, which gives seven slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {com.ja.openchat.R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are array slots. The constructor reads these same indexes,
        // so changing one here without changing the other casts the wrong view.
        sViewsWithIds.put(R.id.computer_info, 3);
        sViewsWithIds.put(R.id.scan_qr_code_btn, 4);
        sViewsWithIds.put(R.id.logoutAllDeviceBtn, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.ja.openchat.databinding.ToolbarBinding mboundView01;
    private final android.widget.LinearLayout mboundView1;

    public ActivityLoginDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never sees a change. The arguments follow the
        // parent constructor's order, which is why slot 5 comes before slot 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.allen.library.SuperButton) bindings[5]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[6]
            , (com.allen.library.SuperButton) bindings[4]
            );
        this.mboundView01 = (com.ja.openchat.databinding.ToolbarBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with pending work, so the first pass binds the toolbar too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has, and any nonzero value means a rebind is
                // owed.
                mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty toolbar alone is enough to report pending work, even when this binding's own
        // flags are 0.
        if (mboundView01.hasPendingBindings()) {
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
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the toolbar runs, so an invalidation that
            // arrives during that run sets them again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
