/*
 * Binds the contact chat settings layout by turning one inflated view tree into typed fields. A
 * static table pairs each view id with a slot index, mapBindings fills an array at those indices,
 * and the constructor casts each slot into the superclass fields. The included toolbar layout at
 * slot 1 is kept here as a private child binding, so invalidation, pending checks, the lifecycle
 * owner and binding execution are all passed on to it. A single dirty-flag long records whether a
 * rebind is pending: invalidateAll sets it and executeBindings clears it before running the
 * toolbar's bindings.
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

public class ActivityContactChatSettingsBindingImpl extends ActivityContactChatSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 16 is the slot count: 0 is the root, 1 is the toolbar include, and 2 to 15 come
        // from sViewsWithIds below. The include is registered under slot 0, meaning the toolbar is
        // a direct part of the root view.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[] {"toolbar"},
                new int[] {1},
                new int[] {R.layout.toolbar});
        // Each entry ties a view id to the array index that the constructor later casts, so
        // changing an index here requires changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.infoLayout, 2);
        sViewsWithIds.put(R.id.headerImageView, 3);
        sViewsWithIds.put(R.id.nameText, 4);
        sViewsWithIds.put(R.id.userNameText, 5);
        sViewsWithIds.put(R.id.systemRoleText, 6);
        sViewsWithIds.put(R.id.createGroupLayout, 7);
        sViewsWithIds.put(R.id.muteSwitch, 8);
        sViewsWithIds.put(R.id.topSwitch, 9);
        sViewsWithIds.put(R.id.blockedLayout, 10);
        sViewsWithIds.put(R.id.blockedSwitch, 11);
        sViewsWithIds.put(R.id.backgroundLayout, 12);
        sViewsWithIds.put(R.id.recommendLayout, 13);
        sViewsWithIds.put(R.id.cleanMsgLayout, 14);
        sViewsWithIds.put(R.id.reportLayout, 15);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ja.openchat.databinding.ToolbarBinding mboundView1;

    public ActivityContactChatSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns an array of length 16 holding the views
        // and the toolbar binding at the indices declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityContactChatSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are registered. The casts follow the superclass
        // parameter order, not slot order; for example, bindings[12] is passed first.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.Switch) bindings[11]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[7]
                , (com.ja.openchat.views.UserAvatarView) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.Switch) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.TextView) bindings[6]
                , (android.widget.Switch) bindings[9]
                , (android.widget.TextView) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used while mapping the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ja.openchat.databinding.ToolbarBinding) bindings[1];
        // Registers the toolbar as a child so it is executed together with this binding.
        setContainedBinding(this.mboundView1);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty so the first frame runs an initial binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The toolbar is invalidated before requestRebind, so its own pass is already pending when
        // the rebind is scheduled.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags under the lock first, then the toolbar's, so a pending
        // rebind in either one returns true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // The toolbar gets the same owner, so anything it observes follows the same lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the work runs, so a change that arrives during the pass
            // sets them again and schedules another rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x1. It is
     * read and written only inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
