/*
 * Connects the post-circle layout to ActivityPostCircleBinding: mapBindings collects thirteen
 * slots, and the private constructor passes eleven views to the superclass while keeping the root
 * and the included toolbar binding private. With no variables and no observed fields, the dirty
 * flags only record a full invalidation (0x1). Invalidation, pending checks, the lifecycle owner
 * and binding execution are each passed on to the private toolbar binding.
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

public class ActivityPostCircleBindingImpl extends ActivityPostCircleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen slots: 0 is the root, 1 the toolbar include, and 2 to 12 the ids below in
        // layout order.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"toolbar"},
                new int[] {1},
                new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.post_content, 2);
        sViewsWithIds.put(R.id.photos_view_group, 3);
        sViewsWithIds.put(R.id.fouceBtn, 4);
        sViewsWithIds.put(R.id.topicBtn, 5);
        sViewsWithIds.put(R.id.user_view_group, 6);
        sViewsWithIds.put(R.id.add_user_btn, 7);
        sViewsWithIds.put(R.id.who_look_btn, 8);
        sViewsWithIds.put(R.id.title_look, 9);
        sViewsWithIds.put(R.id.who_look_tx, 10);
        sViewsWithIds.put(R.id.location_btn, 11);
        sViewsWithIds.put(R.id.location_tx, 12);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The toolbar binding is held only here, so outside code cannot reach its views through the
     * public type.
     */
    @NonNull
    private final com.ja.openchat.databinding.ToolbarBinding mboundView1;

    public ActivityPostCircleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run first, because the constructor assigns final fields from its
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityPostCircleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 means the toolbar is not observed as a local field. Slots are reordered
        // into the superclass's alphabetical parameters; for example, add_user_btn from slot 7
        // goes first and location_btn from slot 11 third.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.EditText) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[10]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has used the layout's tags.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ja.openchat.databinding.ToolbarBinding) bindings[1];
        // Routes the toolbar's rebind requests through this binding.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Schedules the first bind for this layout and the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit in use.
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
        // Work pending in the toolbar keeps this true until it is bound as well.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every id is reported as accepted and nothing is stored.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar's observers on the same lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since this binding observes nothing itself.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // All bits are cleared under the lock; no view here depends on which bit was set.
            mDirtyFlags = 0;
        }
        // The toolbar's pending bindings run in the same pass.
        executeBindingsOn(mboundView1);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
