/*
 * Builds the who-look binding. mapBindings walks the inflated tree into a 34-slot array using an
 * include table and an id table. The private constructor casts those slots into the parent's view
 * fields, keeps the root and the included toolbar, and schedules a first pass. No values are read
 * from variables, so a rebind only flushes the toolbar binding. Invalidation, pending checks and
 * the lifecycle owner are forwarded to that toolbar binding too.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWhoLookBindingImpl extends ActivityWhoLookBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 34 slots: 0 is the root, 1 is the included toolbar, and 2 to 33 are the ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        // The toolbar layout included under the root (slot 0) is stored as a binding in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.ja.openchat.R.layout.toolbar});
        // Slots follow layout order: public_all_btn group 2-5, public_btn with its views 6-9, simi
        // 10-13, bufen 14-23 and bukan 24-33.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ja.openchat.R.id.public_all_btn, 2);
        sViewsWithIds.put(com.ja.openchat.R.id.all_check_box, 3);
        sViewsWithIds.put(com.ja.openchat.R.id.all_iv_title, 4);
        sViewsWithIds.put(com.ja.openchat.R.id.all_openchat_name_text, 5);
        sViewsWithIds.put(com.ja.openchat.R.id.public_btn, 6);
        sViewsWithIds.put(com.ja.openchat.R.id.check_box, 7);
        sViewsWithIds.put(com.ja.openchat.R.id.iv_title, 8);
        sViewsWithIds.put(com.ja.openchat.R.id.openchat_name_text, 9);
        sViewsWithIds.put(com.ja.openchat.R.id.simi_btn, 10);
        sViewsWithIds.put(com.ja.openchat.R.id.simi_check_box, 11);
        sViewsWithIds.put(com.ja.openchat.R.id.simi_iv_title, 12);
        sViewsWithIds.put(com.ja.openchat.R.id.simi_openchat_name_text, 13);
        sViewsWithIds.put(com.ja.openchat.R.id.bufen_btn, 14);
        sViewsWithIds.put(com.ja.openchat.R.id.bufen_check_box, 15);
        sViewsWithIds.put(com.ja.openchat.R.id.bufen_iv_title, 16);
        sViewsWithIds.put(com.ja.openchat.R.id.bufen_openchat_name_text, 17);
        sViewsWithIds.put(com.ja.openchat.R.id.ex_bufen_layout, 18);
        sViewsWithIds.put(com.ja.openchat.R.id.group_select, 19);
        sViewsWithIds.put(com.ja.openchat.R.id.group_select_content, 20);
        sViewsWithIds.put(com.ja.openchat.R.id.contact_select, 21);
        sViewsWithIds.put(com.ja.openchat.R.id.contact_select_content, 22);
        sViewsWithIds.put(com.ja.openchat.R.id.bufen_contact_recyclerview, 23);
        sViewsWithIds.put(com.ja.openchat.R.id.bukan_btn, 24);
        sViewsWithIds.put(com.ja.openchat.R.id.bukan_check_box, 25);
        sViewsWithIds.put(com.ja.openchat.R.id.bukan_iv_title, 26);
        sViewsWithIds.put(com.ja.openchat.R.id.bukan_openchat_name_text, 27);
        sViewsWithIds.put(com.ja.openchat.R.id.ex_bukan_layout, 28);
        sViewsWithIds.put(com.ja.openchat.R.id.group_select_1, 29);
        sViewsWithIds.put(com.ja.openchat.R.id.group_select_1_content, 30);
        sViewsWithIds.put(com.ja.openchat.R.id.contact_select_1, 31);
        sViewsWithIds.put(com.ja.openchat.R.id.contact_select_1_content, 32);
        sViewsWithIds.put(com.ja.openchat.R.id.bukan_contact_recyclerview, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ja.openchat.databinding.ToolbarBinding mboundView01;

    public ActivityWhoLookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 must stay above the highest index in the tables (33), or the casts in the next
        // constructor would read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityWhoLookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's field-name order, so indices jump around:
        // allCheckBox is slot 3, bufenContactRecyclerview 23 and simiOpenchatNameText 13.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.CheckBox) bindings[15]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.CheckBox) bindings[25]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // The layout's root must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.ja.openchat.databinding.ToolbarBinding) bindings[1];
        // Routes the toolbar binding's rebind requests through this binding.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Sets the dirty flag and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x1 is the single flag and means rebind everything.
                mDirtyFlags = 0x1L;
        }
        // The toolbar keeps its own dirty state, so it has to be invalidated separately.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work makes this binding report pending as well.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same owner, so both bindings observe with one lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so nothing needs to be handled here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock lets an invalidateAll during the pass set the flag again for
            // the next frame.
            mDirtyFlags = 0;
        }
        // Only the toolbar's bindings run; this layout sets no values of its own.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
