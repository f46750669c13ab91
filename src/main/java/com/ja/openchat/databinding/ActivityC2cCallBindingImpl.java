/*
 * Concrete binding for the call layout. mapBindings finds the root FrameLayout and eleven views by
 * id and puts them in a twelve-slot array, and the constructor hands them to the base class. The
 * layout has no includes, variables or observed fields, so binding is only bookkeeping.
 * invalidateAll sets one dirty bit and requests a rebind, and executeBindings clears it.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class ActivityC2cCallBindingImpl extends ActivityC2cCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to a slot of the bindings array; slot 0 is the root, which needs no id
        // entry.
        sViewsWithIds.put(R.id.remoteVideoLayout, 1);
        sViewsWithIds.put(R.id.localVideoLayout, 2);
        sViewsWithIds.put(R.id.headerImageView, 3);
        sViewsWithIds.put(R.id.nameText, 4);
        sViewsWithIds.put(R.id.callStateText, 5);
        sViewsWithIds.put(R.id.muteBtn, 6);
        sViewsWithIds.put(R.id.speakerBtn, 7);
        sViewsWithIds.put(R.id.switchCameraBtn, 8);
        sViewsWithIds.put(R.id.cameraBtn, 9);
        sViewsWithIds.put(R.id.hangupBtn, 10);
        sViewsWithIds.put(R.id.acceptBtn, 11);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityC2cCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityC2cCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the base constructor's parameters, not in slot order.
        // For example, acceptBtn comes from slot 11, callStateText from slot 5 and cameraBtn from
        // slot 9.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (com.ja.openchat.views.UserAvatarView) bindings[3]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the root's tag now that mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and the result is true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
