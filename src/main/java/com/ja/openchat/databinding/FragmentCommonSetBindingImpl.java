/*
 * Keeps the fragment_common_set views in step with a CommonSetViewModel through a bitmask of dirty
 * flags. setViewModel and the two field callbacks only set bits and request a rebind.
 * executeBindings later takes the bits, re-reads just the values those bits cover, and pushes them
 * into the switches and click commands. mboundView1 follows enterKeyForSendIsChecked one way.
 * mboundView2 is bound both ways to qingshaonianIsChecked. Both ObservableFields are watched
 * through local slots 0 and 1, so a set() on either schedules a pass.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

/**
 * Binds fragment_common_set to CommonSetViewModel. invalidateAll sets flag 0x8, which every mask
 * below contains, so the first pass binds every view; later passes only touch what changed.
 */
public class FragmentCommonSetBindingImpl extends FragmentCommonSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // title_bar is found by id and lands in slot 5 of the mapped array. Slots 0 to 4 are the
        // tagged views stored in the mboundView fields, which is why mapBindings below asks for 6
        // entries.
        sViewsWithIds.put(R.id.title_bar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Switch mboundView1;
    @NonNull
    private final android.widget.Switch mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // Inverse binding: copies the user's toggle back into viewModel.qingshaonianIsChecked.
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The state is read from the view when the change happens. If the view model or its
            // field is null, the toggle is not copied anywhere.
            boolean callbackArg_0 = mboundView2.isChecked();
            com.ja.openchat.viewmodels.CommonSetViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelQingshaonianIsChecked = viewModel.qingshaonianIsChecked;
                if (viewModelQingshaonianIsChecked != null) {
                    // Setting the field fires slot 1, which marks 0x2 and rebinds mboundView2 with
                    // the value it already shows. The setChecked adapter does nothing when the
                    // state already matches, so the round trip stops there.
                    viewModelQingshaonianIsChecked.set(callbackArg_0);
                }
            }
        }
    };

    public FragmentCommonSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCommonSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable slots: slot 0 for enterKeyForSendIsChecked and slot 1 for
        // qingshaonianIsChecked.
        super(bindingComponent, root, 2
            , (com.ja.openchat.views.TopNavigationBar) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to find the views leaves each view's tag free
        // for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Switch) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Switch) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first pass. Before it runs, mDirtyFlags drops from all ones to 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Only variable id 3 is routed to setViewModel. For any other id nothing is stored, and
        // false tells the caller the variable does not belong to this layout.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.CommonSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.CommonSetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the commands and both checked states for re-reading. With a null view
            // model, the next pass clears all three click commands and leaves both switches
            // unchecked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for enterKeyForSendIsChecked and
        // 1 for qingshaonianIsChecked. A true result makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnterKeyForSendIsChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelQingshaonianIsChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnterKeyForSendIsChecked(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEnterKeyForSendIsChecked, int fieldId) {
        // ObservableField.set reports field id 0, so that is the only id that marks the switch
        // dirty. Other ids return false and cause no pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQingshaonianIsChecked(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelQingshaonianIsChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
            // The bits are taken and cleared under the lock. A change arriving during this pass
            // therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ja.openchat.viewmodels.CommonSetViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelToggleEnterKey = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBgBtnOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelGroupSendBtnOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEnterKeyForSendIsChecked = null;
        java.lang.Boolean viewModelEnterKeyForSendIsCheckedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelQingshaonianIsChecked = null;
        java.lang.Boolean viewModelQingshaonianIsCheckedGet = null;

        // Example: after enterKeyForSendIsChecked.set(true), only 0x1 is set. 0x1 & 0xc is 0, so
        // the commands are skipped. 0x1 & 0xd is nonzero, so that field is re-read and mboundView1
        // is updated. 0x1 & 0xe and 0x1 & 0x8 are both 0.
        if ((dirtyFlags & 0xfL) != 0) {

            // The commands are plain fields with no change listener. They are re-read only when
            // the view model is replaced (0x4) or on a full pass (0x8).
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.toggleEnterKey
                        viewModelToggleEnterKey = viewModel.toggleEnterKey;
                        // read viewModel.bgBtnOnClickCommand
                        viewModelBgBtnOnClickCommand = viewModel.bgBtnOnClickCommand;
                        // read viewModel.groupSendBtnOnClickCommand
                        viewModelGroupSendBtnOnClickCommand = viewModel.groupSendBtnOnClickCommand;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enterKeyForSendIsChecked
                        viewModelEnterKeyForSendIsChecked = viewModel.enterKeyForSendIsChecked;
                    }
                    // Moves the slot 0 listener onto the current field object, or removes it when
                    // there is none. After that, set() calls on a replaced field no longer reach
                    // this binding.
                    updateRegistration(0, viewModelEnterKeyForSendIsChecked);

                    if (viewModelEnterKeyForSendIsChecked != null) {
                        // read viewModel.enterKeyForSendIsChecked.get()
                        viewModelEnterKeyForSendIsCheckedGet = viewModelEnterKeyForSendIsChecked.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.qingshaonianIsChecked
                        viewModelQingshaonianIsChecked = viewModel.qingshaonianIsChecked;
                    }
                    updateRegistration(1, viewModelQingshaonianIsChecked);

                    if (viewModelQingshaonianIsChecked != null) {
                        // read viewModel.qingshaonianIsChecked.get()
                        viewModelQingshaonianIsCheckedGet = viewModelQingshaonianIsChecked.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // safeUnbox turns a null Boolean into false, so with no view model or an unset field
            // the switch shows unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, androidx.databinding.ViewDataBinding.safeUnbox(viewModelQingshaonianIsCheckedGet));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnterKeyForSendIsCheckedGet));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelToggleEnterKey, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelBgBtnOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelGroupSendBtnOnClickCommand, false);
        }
        // Installed only on full passes. The inverse listener reads mViewModel at toggle time, so
        // swapping the view model later needs no reinstall.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enterKeyForSendIsChecked
        flag 1 (0x2L): viewModel.qingshaonianIsChecked
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
