/*
 * Fills the fields of ActivityEditGroupChatBinding from one walk of the inflated tree, using a
 * table for the included toolbar and a table mapping view ids to slots 2 through 14. The private
 * constructor casts each slot in the superclass's parameter order. Dirty flags plus the toolbar's
 * own state decide whether a rebind is pending, and executeBindings only runs the toolbar's
 * bindings, since no view here is set from data.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ja.openchat.R;

public class ActivityEditGroupChatBindingImpl extends ActivityEditGroupChatBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 slots: slot 0 is the root LinearLayout, which includes the toolbar layout whose
        // binding goes into slot 1.
        sIncludes = new IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // Each slot number must match the index cast in the private constructor; a mismatch would
        // put the wrong view into a field or fail the cast.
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
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public ActivityEditGroupChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Order follows the superclass's parameters; for example, annContent comes first and is read
     * from slot 10.
     */
    private ActivityEditGroupChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Links the toolbar binding to this one so its changes arrive through onFieldChange as
        // local field 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets all flags to the single 0x4 bit under the lock; the toolbar is
                // invalidated and a rebind requested afterward.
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
        // Only id 3 is handled; other ids return false, and a wrongly typed value for id 3 throws
        // ClassCastException at the cast.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.EditGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only; it neither sets a dirty bit nor requests a rebind.
     */
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.EditGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
        // Field id 0 sets bit 0x1 and returns true to request a rebind; other toolbar fields are
        // ignored.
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
        // Clearing first means a toolbar change during executeBindingsOn sets new bits instead of
        // being lost. Example: the constructor leaves 0x4, which becomes 0 here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
