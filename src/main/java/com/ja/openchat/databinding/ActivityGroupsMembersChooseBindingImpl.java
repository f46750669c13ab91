/*
 * Concrete binding for activity_groups_members_choose that maps five slots of the inflated tree
 * and hands the check box, swipe list and side index bar to its superclass. The included toolbar's
 * binding is held privately and linked as a contained binding. Work is tracked by mDirtyFlags
 * under synchronized(this). invalidateAll sets the flags and invalidates the toolbar,
 * hasPendingBindings reports either side's pending state, and executeBindings clears the flags and
 * rebinds the toolbar. No variables or observed fields exist, so setVariable keeps nothing and
 * onFieldChange always returns false.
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

public class ActivityGroupsMembersChooseBindingImpl extends ActivityGroupsMembersChooseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: slot 0 is the root, and its include tagged "toolbar" fills slot 1 from
        // R.layout.toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"toolbar"},
                new int[] {1},
                new int[] {R.layout.toolbar});
        // Views found by id: all_check_box at 2, recyclerView at 3 and slide at 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.all_check_box, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.slide, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ja.openchat.databinding.ToolbarBinding mboundView1;

    public ActivityGroupsMembersChooseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityGroupsMembersChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches an onFieldChange that always returns false. The casts must
        // follow the superclass constructor's parameter order: check box, then list, then index
        // bar.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[2]
                , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[3]
                , (com.ja.openchat.views.SideIndexBar) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Kept privately because the base class exposes no toolbar field. Every lifecycle,
        // invalidation and rebind call here is forwarded to it.
        this.mboundView1 = (com.ja.openchat.databinding.ToolbarBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Marks everything dirty so the first pass binds the whole layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag used, the invalidate-all bit.
            mDirtyFlags = 0x1L;
        }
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
        // The toolbar's pending state counts as this binding's too.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // True for every variableId, with nothing stored.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Shares this binding's lifecycle owner with the toolbar.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are reset under the lock, so an invalidation during the rebind below is
            // not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
    }

    /**
     * All bits set initially, then overwritten to 0x1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
