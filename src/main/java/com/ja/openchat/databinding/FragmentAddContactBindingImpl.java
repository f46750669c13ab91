/*
 * Connects the add-contact layout to an AddContactFragmentViewModel. The view model's userNameSub
 * and my_user_value observable strings are copied into tvName and myUserValue, and its scan_btn
 * and my_user_value_click commands become click handlers on scanBtn and myUserValue. Pending work
 * is kept as bits in mDirtyFlags. setViewModel, invalidateAll and the two observable callbacks set
 * bits. executeBindings takes and clears them under the lock, then updates only the views whose
 * bits are set.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public class FragmentAddContactBindingImpl extends FragmentAddContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the bindings array that mapBindings fills. Slots 4 to 8 are
        // found by id, while the root (slot 0) and slots 1 to 3 are the views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.iv_no_data, 6);
        sViewsWithIds.put(R.id.ll_num, 7);
        sViewsWithIds.put(R.id.imageView, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentAddContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the bindings array, so every index used below, 0 through 8, must
        // stay under it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAddContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is how many observables this binding can follow, matching localFieldId 0 and 1
        // handled in onFieldChange.
        super(bindingComponent, root, 2
            , (com.ja.openchat.views.CustomEditText) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myUserValue.setTag(null);
        this.scanBtn.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a pass, so the views get their first values without
        // waiting for a view model change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every mask in executeBindings (0xd, 0xc and 0xe), so one pass
                // refreshes every view and re-reads every field.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value of mDirtyFlags, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            // Anything that is not an AddContactFragmentViewModel fails the cast here, while null
            // passes through and clears the view model.
            setViewModel((com.ja.openchat.viewmodels.AddContactFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ja.openchat.viewmodels.AddContactFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in masks 0xd, 0xc and 0xe, so a new view model refreshes both texts and
            // both click commands and moves both registrations onto its observables.
            mDirtyFlags |= 0x4L;
        }
        // Id 3 is the viewModel variable, so listeners on this binding hear that the variable
        // itself was replaced.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for
        // userNameSub and 1 for my_user_value. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserNameSub((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMyUserValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserNameSub(androidx.databinding.ObservableField<java.lang.String> ViewModelUserNameSub, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 only meets mask 0xd, so a userNameSub change rewrites tvName alone and
                    // leaves the click handlers untouched.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMyUserValue(androidx.databinding.ObservableField<java.lang.String> ViewModelMyUserValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 only meets mask 0xe, so a my_user_value change rewrites only the
                    // myUserValue text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change that lands during this pass sets
            // fresh bits for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMyUserValueGet = null;
        java.lang.String viewModelUserNameSubGet = null;
        com.ja.openchat.viewmodels.AddContactFragmentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserNameSub = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelScanBtn = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelMyUserValueClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMyUserValue = null;

        // 0xf is the union of all four flags; with none set there is nothing to read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: a userNameSub change, a new view model or a full invalidate.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userNameSub
                        viewModelUserNameSub = viewModel.userNameSub;
                    }
                    // This runs even when viewModelUserNameSub is null, so slot 0 always follows
                    // the current view model's field and later changes arrive in onFieldChange
                    // with localFieldId 0.
                    updateRegistration(0, viewModelUserNameSub);


                    if (viewModelUserNameSub != null) {
                        // read viewModel.userNameSub.get()
                        viewModelUserNameSubGet = viewModelUserNameSub.get();
                    }
            }
            // 0xc is 0x4 | 0x8. The commands are plain fields rather than observables, so they are
            // re-read only when the view model changes or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scan_btn
                        viewModelScanBtn = viewModel.scan_btn;
                        // read viewModel.my_user_value_click
                        viewModelMyUserValueClick = viewModel.my_user_value_click;
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.my_user_value
                        viewModelMyUserValue = viewModel.my_user_value;
                    }
                    // Slot 1 is tied to my_user_value the same way slot 0 is tied to userNameSub.
                    updateRegistration(1, viewModelMyUserValue);


                    if (viewModelMyUserValue != null) {
                        // read viewModel.my_user_value.get()
                        viewModelMyUserValueGet = viewModelMyUserValue.get();
                    }
            }
        }
        // With no view model, or a null field, the value stays null and that null is written into
        // the text view.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myUserValue, viewModelMyUserValueGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The command fields were read under the same 0xc mask, so both handlers are always
            // replaced together.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.myUserValue, viewModelMyUserValueClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.scanBtn, viewModelScanBtn, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // tvName shows userNameSub. The userNameSub name does not match the view it fills, so
            // check here before renaming either one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelUserNameSubGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userNameSub
        flag 1 (0x2L): viewModel.my_user_value
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
