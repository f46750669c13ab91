/*
 * Turns an inflated activity_group_chat_settings_new hierarchy into a 26-slot array with one
 * mapBindings walk: slot 0 is the root LinearLayout, slot 1 the toolbar include, and slots 2 to 25
 * come from the id table. The slots are cast and passed to the parent constructor in its parameter
 * order, which differs from slot order. Pending work is tracked in a long mask under
 * synchronized(this). invalidateAll and toolbar changes set it, hasPendingBindings also asks the
 * toolbar, and executeBindings clears it before running the toolbar's bindings. The
 * GroupChatSettingNewViewModel is stored but not read when the views are bound.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class ActivityGroupChatSettingsNewBindingImpl extends ActivityGroupChatSettingsNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 slots: root plus toolbar plus the 24 entries below, which give indices 2 to 25 with
        // none skipped and none repeated.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // The include tagged toolbar is nested under the root in slot 0, and its binding, built
        // from R.layout.toolbar, is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // Each entry fixes where a view lands; for example, R.id.add_member_btn goes to slot 6,
        // and the constructor passes bindings[6] as addMemberBtn. Changing an index here means
        // changing the matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.headerImageView, 3);
        sViewsWithIds.put(R.id.group_name, 4);
        sViewsWithIds.put(R.id.group_member_status_str, 5);
        sViewsWithIds.put(R.id.add_member_btn, 6);
        sViewsWithIds.put(R.id.close_notify_btn, 7);
        sViewsWithIds.put(R.id.search_member_btn, 8);
        sViewsWithIds.put(R.id.more_handle_btn, 9);
        sViewsWithIds.put(R.id.group_niky_view, 10);
        sViewsWithIds.put(R.id.nick_name_text, 11);
        sViewsWithIds.put(R.id.group_summary_layout, 12);
        sViewsWithIds.put(R.id.group_summary_title, 13);
        sViewsWithIds.put(R.id.summary_content, 14);
        sViewsWithIds.put(R.id.summary_arrow, 15);
        sViewsWithIds.put(R.id.share_link_layout, 16);
        sViewsWithIds.put(R.id.share_title, 17);
        sViewsWithIds.put(R.id.share_url, 18);
        sViewsWithIds.put(R.id.qr_img, 19);
        sViewsWithIds.put(R.id.group_ann_layout, 20);
        sViewsWithIds.put(R.id.group_ann_title, 21);
        sViewsWithIds.put(R.id.ann_content, 22);
        sViewsWithIds.put(R.id.ann_content_arrow, 23);
        sViewsWithIds.put(R.id.tablayout, 24);
        sViewsWithIds.put(R.id.viewPager, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupChatSettingsNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityGroupChatSettingsNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is the local field count of 1. The casts follow the parent's
        // parameter order, so slot numbers jump around: bindings[6] first, then 22, 23 and 2, with
        // slot 1 passed as toolbar near the end.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (com.ja.openchat.views.SpannableFoldTextView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.ja.openchat.views.UserAvatarView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (com.ja.openchat.views.SpannableFoldTextView) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[24]
            , (com.ja.openchat.databinding.ToolbarBinding) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[25]
            );
        // The root LinearLayout has no public field; it stays private as mboundView0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the toolbar local field 0, so its property changes reach onFieldChange below.
        setContainedBinding(this.toolbar);
        // Puts this binding on the root view so a later lookup from that view returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the whole mask with 0x4, dropping any bit 0x1 set earlier by a
                // toolbar change.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        // Asks the base class to schedule executeBindings; the pass does not run inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the nested toolbar is dirty, even though this binding's
        // own mask is zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is handled; a value that is not a GroupChatSettingNewViewModel passed
        // with that id fails with ClassCastException, and every other id returns false.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.GroupChatSettingNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ja.openchat.viewmodels.GroupChatSettingNewViewModel ViewModel) {
        // Storing the reference marks nothing dirty and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner after the base class, so LiveData in both bindings is
        // observed under one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the toolbar, is observed here; any other id returns false.
                return onChangeToolbar((com.ja.openchat.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ja.openchat.databinding.ToolbarBinding Toolbar, int fieldId) {
        // A toolbar notification with field id 0 sets bit 0x1 and returns true so the base class
        // requests a rebind; any other field id is ignored.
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
            // Zeroing before the nested pass means a change raised during it leaves a nonzero mask
            // and is picked up on the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
