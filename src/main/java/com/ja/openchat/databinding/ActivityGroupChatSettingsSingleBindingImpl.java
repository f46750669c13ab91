/*
 * Concrete binding for the group chat settings single layout. The static tables map each view id
 * and the included toolbar to a slot in a 47-entry array that mapBindings fills from the inflated
 * tree; the private constructor casts those slots into the parent's typed fields. A single long of
 * dirty flags, guarded by synchronizing on this, records what must be rebound; invalidateAll and
 * toolbar changes set bits, and executeBindings clears them and runs the toolbar binding. The
 * toolbar is the only observed field, at local field id 0, and lifecycle owner and invalidation
 * are forwarded to it so it keeps step with this binding.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ja.openchat.R;

public class ActivityGroupChatSettingsSingleBindingImpl extends ActivityGroupChatSettingsSingleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 47 must equal the count passed to mapBindings: slot 0 is the root, slot 1 the
        // toolbar, and slots 2 to 46 the views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(47);
        // Declares that the root at index 0 holds one include tagged toolbar of the toolbar
        // layout, stored at index 1 as its own binding rather than as a view.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // Maps each view id to its bindings slot; mapBindings walks the tree and stores the view
        // carrying that id at the given index, so these numbers must stay in line with the casts
        // in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_header, 2);
        sViewsWithIds.put(R.id.headerImageView, 3);
        sViewsWithIds.put(R.id.ll_group_name, 4);
        sViewsWithIds.put(R.id.group_name, 5);
        sViewsWithIds.put(R.id.chat_secret_tip_text, 6);
        sViewsWithIds.put(R.id.iv_group_name_arrow, 7);
        sViewsWithIds.put(R.id.ll_group_notice, 8);
        sViewsWithIds.put(R.id.ll_group_media, 9);
        sViewsWithIds.put(R.id.ll_search, 10);
        sViewsWithIds.put(R.id.ll_group_settings, 11);
        sViewsWithIds.put(R.id.managerListLayout, 12);
        sViewsWithIds.put(R.id.group_member, 13);
        sViewsWithIds.put(R.id.manager_list_title, 14);
        sViewsWithIds.put(R.id.manager_list_num, 15);
        sViewsWithIds.put(R.id.manager_recyclerView, 16);
        sViewsWithIds.put(R.id.share_link_layout_1, 17);
        sViewsWithIds.put(R.id.share_title_1, 18);
        sViewsWithIds.put(R.id.share_url_1, 19);
        sViewsWithIds.put(R.id.qr_img, 20);
        sViewsWithIds.put(R.id.group_niky_view_1, 21);
        sViewsWithIds.put(R.id.nick_name_text, 22);
        sViewsWithIds.put(R.id.ll_chat_darao, 23);
        sViewsWithIds.put(R.id.sb_darao, 24);
        sViewsWithIds.put(R.id.group_summary_layout_1, 25);
        sViewsWithIds.put(R.id.ll_chat_history, 26);
        sViewsWithIds.put(R.id.ll_tousu, 27);
        sViewsWithIds.put(R.id.ll_group_logout, 28);
        sViewsWithIds.put(R.id.appBarLayout, 29);
        sViewsWithIds.put(R.id.group_member_status_str, 30);
        sViewsWithIds.put(R.id.add_member_btn, 31);
        sViewsWithIds.put(R.id.close_notify_btn, 32);
        sViewsWithIds.put(R.id.search_member_btn, 33);
        sViewsWithIds.put(R.id.more_handle_btn, 34);
        sViewsWithIds.put(R.id.group_niky_view, 35);
        sViewsWithIds.put(R.id.group_summary_layout, 36);
        sViewsWithIds.put(R.id.group_summary_title, 37);
        sViewsWithIds.put(R.id.summary_arrow, 38);
        sViewsWithIds.put(R.id.share_link_layout, 39);
        sViewsWithIds.put(R.id.share_title, 40);
        sViewsWithIds.put(R.id.share_url, 41);
        sViewsWithIds.put(R.id.group_ann_layout, 42);
        sViewsWithIds.put(R.id.group_ann_title, 43);
        sViewsWithIds.put(R.id.ann_content_arrow, 44);
        sViewsWithIds.put(R.id.tablayout, 45);
        sViewsWithIds.put(R.id.viewPager, 46);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Builds the bindings array from the root view with the same 47 slots and tables as above,
     * then hands it to the private constructor.
     */
    public ActivityGroupChatSettingsSingleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityGroupChatSettingsSingleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count for the toolbar only. Each cast reads the slot set in the
        // id table, so add_member_btn, put at 31, arrives as bindings[31] for addMemberBtn; a
        // wrong index would give a view of another type and fail the cast.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[44]
            , (com.google.android.material.appbar.AppBarLayout) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[37]
            , (com.ja.openchat.views.UserAvatarView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[24]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[38]
            , (com.google.android.material.tabs.TabLayout) bindings[45]
            , (com.ja.openchat.databinding.ToolbarBinding) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[46]
            );
        // The root LinearLayout sits in slot 0 and has no id entry, so it is kept in a private
        // field rather than a public one.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings read while finding bound views.
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as a child so its changes reach onFieldChange under local
        // field 0.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Schedules the first binding pass; without it the toolbar's pending bindings would not
        // run until something else changed.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4, flag 2 in the mapping below, rather than OR-ing, then
     * invalidates the toolbar and asks the library for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding's own flags are non-zero or when the toolbar still
     * has bindings to run; only the read of the own flags is under the lock.
     */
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

    /**
     * Variable id 3 is the one routed to setViewModel; any other id leaves state unchanged and
     * returns false so a generic caller knows it was not handled. A value of the wrong type makes
     * the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.GroupChatSettingSingleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ja.openchat.viewmodels.GroupChatSettingSingleViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Passes the same owner to the toolbar so both bindings observe lifecycle-aware data against
     * one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * @return true if the field data is changed (or may have changed).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ja.openchat.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 marks a change of the whole object, which sets flag 0x1 and returns true so a
     * rebind is scheduled; any other property id is ignored.
     */
    private boolean onChangeToolbar(com.ja.openchat.databinding.ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears every flag under the lock before running, so a change that arrives during the pass
     * sets a fresh bit for the next one; the only work here is running the toolbar's bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
