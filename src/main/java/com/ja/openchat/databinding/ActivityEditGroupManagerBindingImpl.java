/*
 * Binds the edit-group-manager layout to its views and keeps the included toolbar binding in step
 * with this one. The static tables tell mapBindings where each view sits in the bindings array:
 * the root at slot 0, the toolbar include at slot 1 and the id'd views at slots 2 to 14. State is
 * one dirty-flag word guarded by this object's lock: invalidateAll and toolbar changes set bits,
 * hasPendingBindings tests them, and executeBindings clears them and runs only the toolbar's
 * bindings.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ja.openchat.R;

public class ActivityEditGroupManagerBindingImpl extends ActivityEditGroupManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 slots cover the root, the included toolbar and the 13 views with ids; the same count
        // must be passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include sits inside the root view (slot 0), and its binding, inflated from the
        // toolbar layout, goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.ja.openchat.R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_avatar_layout, 2);
        sViewsWithIds.put(R.id.headerImageView, 3);
        sViewsWithIds.put(R.id.nameLayout, 4);
        sViewsWithIds.put(R.id.nameText, 5);
        sViewsWithIds.put(R.id.group_notice_layout, 6);
        sViewsWithIds.put(R.id.noticeText, 7);
        sViewsWithIds.put(R.id.group_ann_layout, 8);
        sViewsWithIds.put(R.id.group_ann_title, 9);
        sViewsWithIds.put(R.id.ann_content, 10);
        sViewsWithIds.put(R.id.managerLayout, 11);
        sViewsWithIds.put(R.id.managerListLayout, 12);
        sViewsWithIds.put(R.id.manager_list_title, 13);
        sViewsWithIds.put(R.id.manager_recyclerView, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding reads as pending even before the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityEditGroupManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityEditGroupManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.ja.openchat.views.SpannableFoldTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (com.ja.openchat.views.UserAvatarView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.ja.openchat.views.SpannableFoldTextView) bindings[7]
            , (com.ja.openchat.databinding.ToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit set by a full invalidation; any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x4L;
        }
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
        // Id 3 is the only variable this layout accepts; any other id returns false so the caller
        // can tell the variable does not exist here.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.EditGroupManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.EditGroupManagerViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, since
        // executeBindings reads nothing from it.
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
            case 0 :
                return onChangeToolbar((com.ja.openchat.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ja.openchat.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Field id 0 marks the toolbar as changed with bit 0x1 and returns true so a rebind is
        // scheduled; other field ids are ignored.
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
            // Flags are cleared under the lock before the work runs, so a change arriving during
            // the pass sets them again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
