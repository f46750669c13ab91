/*
 * Fills the eleven view fields of ActivityCircleHomeBinding by scanning the inflated tree once
 * with mapBindings. A static id-to-slot table tells mapBindings where each view goes. The layout
 * binds no variables and observes no fields. Because of that, the dirty-flag cycle simply runs
 * from invalidateAll, which sets the flag and requests a rebind, to executeBindings, which clears
 * it. hasPendingBindings only reads that flag, and every access to it is guarded by the instance's
 * lock.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class ActivityCircleHomeBindingImpl extends ActivityCircleHomeBinding {

    /**
     * Null because this layout includes no other layouts, so mapBindings looks only at views with
     * ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot in the bindings array. Slot 0 is the root, and slots 1 to 11
        // are the id-bearing views; R.id.iv_back, for example, lands in slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.iv_take_pic, 3);
        sViewsWithIds.put(R.id.fl_header, 4);
        sViewsWithIds.put(R.id.header_image_view_right, 5);
        sViewsWithIds.put(R.id.postCircleStatusView, 6);
        sViewsWithIds.put(R.id.header_image_view, 7);
        sViewsWithIds.put(R.id.postCircleStatus, 8);
        sViewsWithIds.put(R.id.closePostCirlceBtn, 9);
        sViewsWithIds.put(R.id.postCircleProgress, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCircleHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots are the root plus the eleven mapped ids; the count must exceed the highest
        // slot index, 11, or mapBindings would write past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCircleHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order. For example, the
        // first argument, closePostCirlceBtn, comes from slot 9, and ivBack, the fifth argument,
        // comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (com.ja.openchat.views.UserAvatarView) bindings[7]
            , (com.ja.openchat.views.UserAvatarView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after the views have been mapped.
        this.mboundView0.setTag(null);
        // This stores the binding on the root view, so a later bind call on the same view can find
        // this instance.
        setRootTag(root);
        // The constructor ends by marking everything dirty, so a first binding pass is requested
        // before the instance is used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Setting it to 1 is enough for hasPendingBindings to report
                // true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so there is nothing to react to; this matches the local
        // field count of 0 passed to the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a binding pass consists only of clearing the dirty flag
            // under the lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
