/*
 * Connects the views of the vertical circle layout to typed fields; unlike the other bindings
 * nearby, it has no includes and no child binding. mapBindings fills a nine-slot array, with the
 * FrameLayout root in slot 0 and eight id-mapped views in slots 1 to 8, and the private
 * constructor passes those eight to the base class. Its dirty word only tracks whether a rebind
 * was requested, and executeBindings just clears it, since no view values are bound.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class ActivityCircleVerticalBindingImpl extends ActivityCircleVerticalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings gets a null include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 through 8 in order, which together with the root makes the 9 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.rootLinearLayout, 1);
        sViewsWithIds.put(R.id.smartRefreshLayout, 2);
        sViewsWithIds.put(R.id.vvp, 3);
        sViewsWithIds.put(R.id.mainTitleLayout, 4);
        sViewsWithIds.put(R.id.ivBackBtn, 5);
        sViewsWithIds.put(R.id.headerImageView, 6);
        sViewsWithIds.put(R.id.userNameText, 7);
        sViewsWithIds.put(R.id.focus_btn, 8);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityCircleVerticalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityCircleVerticalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the views in a different order from the slots: focus_btn (8),
        // header image (6), back button (5), title layout (4), root linear layout (1), refresh
        // layout (2), user name (7), pager (3).
        super(bindingComponent, root, 0
                , (com.allen.library.SuperButton) bindings[8]
                , (com.ja.openchat.views.UserAvatarView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (com.ja.openchat.views.InputAwareLayout) bindings[1]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (com.ja.openchat.views.NoScrollVerticalViewPager) bindings[3]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapping so setRootTag can record this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One flag bit only; there is no child binding to invalidate.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No child exists, so only the local flag decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id is accepted and the value dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and reset under the lock; with no views bound, clearing them is the
            // whole bind step.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
