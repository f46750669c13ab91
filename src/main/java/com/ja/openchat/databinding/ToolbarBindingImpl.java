/*
 * Builds the toolbar binding. mapBindings walks the inflated tree and fills a 13-slot array, using
 * sViewsWithIds to turn each view id into its slot. The private constructor then casts those slots
 * into the parent's fields, tags the root with this binding and marks it dirty. With no variables
 * or expressions, the dirty flag only records that a rebind is pending, and executeBindings just
 * clears it.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

/**
 * Slot 0 is the root Toolbar; slots 1 to 12 are the views with ids, in layout order. No view has
 * an expression, so executeBindings has nothing to write.
 */
public class ToolbarBindingImpl extends ToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put maps a view id to its slot. Slot numbers must stay unique and below the 13
        // given to mapBindings, with 0 kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bar_back, 1);
        sViewsWithIds.put(R.id.tv_bar_title, 2);
        sViewsWithIds.put(R.id.tv_bar_bottom_title, 3);
        sViewsWithIds.put(R.id.tv_bar_bottom_blue_title, 4);
        sViewsWithIds.put(R.id.unread_num_text, 5);
        sViewsWithIds.put(R.id.tv_bar_right_title, 6);
        sViewsWithIds.put(R.id.iv_bar_right1, 7);
        sViewsWithIds.put(R.id.iv_bar_right, 8);
        sViewsWithIds.put(R.id.user_avatar_right, 9);
        sViewsWithIds.put(R.id.user_avatar_right1, 10);
        sViewsWithIds.put(R.id.tv_ok_right1, 11);
        sViewsWithIds.put(R.id.tv_ok_right, 12);
    }

    public ToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot 0 plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder slots into the parent's alphabetical parameters: slot 8 (iv_bar_right)
        // comes second and slot 7 (iv_bar_right1) third. A mismatched index between two views of
        // the same type would hand a field the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.ja.openchat.views.UserAvatarView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            );
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets the pending bit and requests the first rebind, which only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the first rebind, since the flag starts with all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; like the generated code, any id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is no view to write; clearing the bits only makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
