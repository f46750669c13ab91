/*
 * Binds the contact detail layout: mapBindings fills a 24-slot array from the view tree using the
 * id-to-slot table, and the constructor hands the casts to the superclass. The toolbar is both a
 * public child binding and observable local field 0, so a toolbar change sets dirty bit 0x1, while
 * invalidateAll sets 0x2. executeBindings clears the flags under the lock and then runs only the
 * toolbar's bindings, because no variables are bound in this layout.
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

public class ActivityContactDetailNewBindingImpl extends ActivityContactDetailNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twenty-four slots: the root at 0, the toolbar at 1, and 22 views at 2 to 23.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, new String[] {"toolbar"},
                new int[] {1},
                new int[] {R.layout.toolbar});
        // Indices here must match the casts in the constructor. For example, tablayout at 22 is
        // cast to TabLayout from bindings[22].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerImageView, 2);
        sViewsWithIds.put(R.id.sexTagIv, 3);
        sViewsWithIds.put(R.id.nameText, 4);
        sViewsWithIds.put(R.id.userIntroView, 5);
        sViewsWithIds.put(R.id.user_age_str, 6);
        sViewsWithIds.put(R.id.user_status_str, 7);
        sViewsWithIds.put(R.id.user_address_str, 8);
        sViewsWithIds.put(R.id.sendMsgLayout, 9);
        sViewsWithIds.put(R.id.voice_call_btn, 10);
        sViewsWithIds.put(R.id.video_call_btn_btn, 11);
        sViewsWithIds.put(R.id.mute_voice_btn, 12);
        sViewsWithIds.put(R.id.more_handle_btn, 13);
        sViewsWithIds.put(R.id.user_mobile_layout, 14);
        sViewsWithIds.put(R.id.user_mobile_value, 15);
        sViewsWithIds.put(R.id.user_name_layout, 16);
        sViewsWithIds.put(R.id.userNameText, 17);
        sViewsWithIds.put(R.id.addLayout, 18);
        sViewsWithIds.put(R.id.pingbiLayout, 19);
        sViewsWithIds.put(R.id.group_ann_layout, 20);
        sViewsWithIds.put(R.id.recyclerView, 21);
        sViewsWithIds.put(R.id.tablayout, 22);
        sViewsWithIds.put(R.id.viewPager, 23);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityContactDetailNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes the same slot count as the IncludedLayouts size, so every declared index fits in
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityContactDetailNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order. The first is addLayout
        // from bindings[18], and the twelfth is the toolbar binding from bindings[1].
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[18]
                , (android.widget.LinearLayout) bindings[20]
                , (com.ja.openchat.views.UserAvatarView) bindings[2]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (com.google.android.material.tabs.TabLayout) bindings[22]
                , (com.ja.openchat.databinding.ToolbarBinding) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (androidx.viewpager.widget.ViewPager) bindings[23]
                , (android.widget.TextView) bindings[10]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar, already stored by super, as a child so its bindings run with this
        // one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Schedules the first binding pass as soon as the binding is created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit, 0x2, and replaces any earlier toolbar bit, since a
            // full pass covers both.
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding has a dirty bit or the toolbar has work pending; only when
        // both are clean does it return false.
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same lifecycle owner so both bindings stay in step.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes only local field 0, the toolbar, to onChangeToolbar; other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Only fieldId 0, a change to the whole toolbar binding, marks bit 0x1. Other field ids
        // return false, and the change is not recorded here.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are reset before the child pass, so a toolbar change reported during that
            // pass sets 0x1 again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
