/*
 * Fills the fields of ActivityContactDetailSingleBinding by walking the inflated view tree once
 * and placing each view into a numbered slot. The slot numbers come from two static tables: one
 * for the included toolbar layout and one mapping view ids to slots. The private constructor then
 * casts each slot to its field type in the order the superclass constructor expects. The
 * dirty-flag field and the nested toolbar binding decide whether a rebind is pending;
 * executeBindings sets no views of this layout from data and only runs the toolbar's bindings.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ja.openchat.R;

public class ActivityContactDetailSingleBindingImpl extends ActivityContactDetailSingleBinding {

    /**
     * 38 slots in total: slot 0 is the root LinearLayout, which includes the toolbar layout whose
     * binding goes into slot 1.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(38);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // Maps each view id to slots 2 through 37. mapBindings places the view with that id into
        // its slot, so any slot number here must match the index cast in the private constructor
        // or the wrong view lands in a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_info1, 2);
        sViewsWithIds.put(R.id.headerImageView, 3);
        sViewsWithIds.put(R.id.sexTagIv, 4);
        sViewsWithIds.put(R.id.nameText, 5);
        sViewsWithIds.put(R.id.chat_secret_tip_text, 6);
        sViewsWithIds.put(R.id.ll_send_group, 7);
        sViewsWithIds.put(R.id.headerImageView_1, 8);
        sViewsWithIds.put(R.id.ll_chat_history, 9);
        sViewsWithIds.put(R.id.ll_chat_media_history, 10);
        sViewsWithIds.put(R.id.ll_chat_background, 11);
        sViewsWithIds.put(R.id.ll_chat_darao, 12);
        sViewsWithIds.put(R.id.sb_darao, 13);
        sViewsWithIds.put(R.id.ll_send_to_friend, 14);
        sViewsWithIds.put(R.id.ll_chat_secret, 15);
        sViewsWithIds.put(R.id.ll_tousu, 16);
        sViewsWithIds.put(R.id.appBarLayout, 17);
        sViewsWithIds.put(R.id.userIntroView, 18);
        sViewsWithIds.put(R.id.user_age_str, 19);
        sViewsWithIds.put(R.id.user_status_str, 20);
        sViewsWithIds.put(R.id.user_address_str, 21);
        sViewsWithIds.put(R.id.sendMsgLayout, 22);
        sViewsWithIds.put(R.id.voice_call_btn, 23);
        sViewsWithIds.put(R.id.video_call_btn_btn, 24);
        sViewsWithIds.put(R.id.mute_voice_btn, 25);
        sViewsWithIds.put(R.id.more_handle_btn, 26);
        sViewsWithIds.put(R.id.user_mobile_layout, 27);
        sViewsWithIds.put(R.id.user_mobile_value, 28);
        sViewsWithIds.put(R.id.addLayout, 29);
        sViewsWithIds.put(R.id.user_name_layout, 30);
        sViewsWithIds.put(R.id.userNameText, 31);
        sViewsWithIds.put(R.id.pingbiLayout, 32);
        sViewsWithIds.put(R.id.group_ann_layout, 33);
        sViewsWithIds.put(R.id.group_ann_title, 34);
        sViewsWithIds.put(R.id.recyclerView, 35);
        sViewsWithIds.put(R.id.tablayout, 36);
        sViewsWithIds.put(R.id.viewPager, 37);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and returns an Object[38] filled from sIncludes and sViewsWithIds;
     * the work then goes to the private constructor.
     */
    public ActivityContactDetailSingleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Argument order follows the superclass constructor's parameter order, not slot order; for
     * example, addLayout comes first and is read from slot 29.
     */
    private ActivityContactDetailSingleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[29]
            , (com.google.android.material.appbar.AppBarLayout) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (com.ja.openchat.views.UserAvatarView) bindings[3]
            , (com.ja.openchat.views.UserAvatarView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[36]
            , (com.ja.openchat.databinding.ToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (androidx.viewpager.widget.ViewPager) bindings[37]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any tag on the root LinearLayout; setRootTag below then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as a child of this one, so toolbar changes come back
        // through onFieldChange with local field 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Ensures the first frame gets a binding pass: flags become 0x4 and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces every flag with the single 0x4 bit under the lock, then invalidates the toolbar
        // too, so both levels rebind on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are read under the lock; the toolbar is asked outside it, and either one
        // being dirty is enough to return true.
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
        // Only variable id 3 is accepted; any other id returns false and stores nothing. A value
        // of the wrong type for id 3 throws ClassCastException at the cast.
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.ContactDetailSingleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ja.openchat.viewmodels.ContactDetailSingleViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings reads no view-model property.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The toolbar gets the same owner, so any LiveData it observes follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only local field; every other id returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.ja.openchat.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.ja.openchat.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 of the toolbar counts: it sets bit 0x1 and returns true so a rebind is
        // scheduled; any other field id is ignored.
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
        // Flags are cleared before running the toolbar so a change during that run sets fresh bits
        // rather than being wiped. Example: constructor leaves 0x4, this makes it 0, and a toolbar
        // change with field id 0 then makes it 0x1.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
