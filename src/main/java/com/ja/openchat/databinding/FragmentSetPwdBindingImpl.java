/*
 * Two-way binds SetPwdViewModel to the fragment_set_pwd form. Seven commands are plain fields,
 * read only when the model is replaced or on a full rebind. Seven observables (three password
 * strings, the old-password row visibility and three icon visibilities) are each registered under
 * a local field id and get their own dirty bit. Observable changes arrive in onFieldChange, which
 * sets the bit and requests a rebind; executeBindings then reads only what its masks select and
 * writes the matching views. In the other direction, three InverseBindingListeners, hooked up once
 * through text watchers, push typed text back into the model, which echoes back through the same
 * path.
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
 * Binds fragment_set_pwd to SetPwdViewModel. invalidateAll sets flag 0x100, which every mask
 * below contains, so the first pass binds every view; later passes only touch what changed.
 */
public class FragmentSetPwdBindingImpl extends FragmentSetPwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is found by id, at slot 9; slots 0 to 8 are the tagged views cast in
        // the constructor.
        sViewsWithIds.put(R.id.title_bar, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The row whose visibility follows passwordOldVisible.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Receives confirmOnClickCommand.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    // Inverse binding: copies what the user types back into viewModel.passwordOld.
    private androidx.databinding.InverseBindingListener etPassword1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Trace: typing in etPassword1 calls this, which sets passwordOld. That observable was
        // registered under local field 1, so onFieldChange sets 0x2. The next pass writes the text
        // back to etPassword1, and TextViewBindingAdapter.setText skips the write when the content
        // already matches.
        @Override
        public void onChange() {
            // mViewModel is read when the callback fires, so text typed while the model or
            // passwordOld is null is not stored anywhere.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword1);
            com.ja.openchat.viewmodels.SetPwdViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPasswordOld = viewModel.passwordOld;
                if (viewModelPasswordOld != null) {
                    viewModelPasswordOld.set(callbackArg_0);
                }
            }
        }
    };
    // Inverse binding: copies what the user types back into viewModel.passwordNew.
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same loop as etPassword1, through local field 3 and bit 0x8.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            com.ja.openchat.viewmodels.SetPwdViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPasswordNew = viewModel.passwordNew;
                if (viewModelPasswordNew != null) {
                    viewModelPasswordNew.set(callbackArg_0);
                }
            }
        }
    };
    // Inverse binding: copies what the user types back into viewModel.passwordNew1.
    private androidx.databinding.InverseBindingListener etPassword2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same loop again, through local field 5 and bit 0x20.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword2);
            com.ja.openchat.viewmodels.SetPwdViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPasswordNew1 = viewModel.passwordNew1;
                if (viewModelPasswordNew1 != null) {
                    viewModelPasswordNew1.set(callbackArg_0);
                }
            }
        }
    };

    public FragmentSetPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSetPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields match the seven updateRegistration ids, 0 to 6. Slot mapping:
        // etPassword is 4, etPassword1 is 2, etPassword2 is 6, and the switches are 5, 3 and 7.
        super(bindingComponent, root, 7
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (com.ja.openchat.views.TopNavigationBar) bindings[9]
            );
        // Slot 0 is the root; clearing tags on slots 0 to 8 covers every view the bindings touch
        // except the title bar.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.etPassword1.setTag(null);
        this.ivSwichPasswrod1.setTag(null);
        this.etPassword.setTag(null);
        this.ivSwichPasswrod.setTag(null);
        this.etPassword2.setTag(null);
        this.ivSwichPasswrod2.setTag(null);
        setRootTag(root);
        // The first pass runs with only 0x100 set, which both binds all values and installs the
        // three text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 lies inside every mask tested in executeBindings, including the
                // watcher-only test.
                mDirtyFlags = 0x100L;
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
        // Id 3 is the only variable this binding accepts.
        if (3 == variableId) {
            setViewModel((com.ja.openchat.viewmodels.SetPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.SetPwdViewModel ViewModel) {
        // Observables of the new model are not registered here; the pass this schedules does that
        // through updateRegistration.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 alone refreshes the commands (mask 0x180). Being part of masks 0x181 to 0x1c0,
            // it also re-reads and re-registers all seven observables of the new model.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration for that observable; each case casts
        // to the type registered under it and sets the bit with the same index, so id 0 sets 0x1
        // and id 6 sets 0x40.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordOldVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPasswordOld((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPwdBtn1Visibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelPasswordNew((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPwdBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelPasswordNew1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPwdBtn2Visibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        // An id outside 0 to 6 triggers no rebind.
        return false;
    }
    private boolean onChangeViewModelPasswordOldVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelPasswordOldVisible, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set and ObservableInt.set
        // report; any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordOld(androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordOld, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 makes the next pass re-read passwordOld into etPassword1.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPwdBtn1Visibility(androidx.databinding.ObservableInt ViewModelPwdBtn1Visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 refreshes only ivSwichPasswrod1's visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordNew(androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordNew, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 refreshes only etPassword's text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPwdBtnVisibility(androidx.databinding.ObservableInt ViewModelPwdBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 refreshes only ivSwichPasswrod's visibility.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordNew1(androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordNew1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 refreshes only etPassword2's text.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPwdBtn2Visibility(androidx.databinding.ObservableInt ViewModelPwdBtn2Visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 refreshes only ivSwichPasswrod2's visibility.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under the lock means a change made during this pass sets new bits
        // and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every block in this pass uses the same model even if setViewModel runs
        // meanwhile; that call sets 0x80 again and causes another pass.
        com.ja.openchat.viewmodels.SetPwdViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnPwd1FocusChangeCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPassword1ShowSwitchOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnPwdFocusChangeCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPasswordShowSwitchOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnPwd2FocusChangeCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPassword2ShowSwitchOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelConfirmOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPasswordOldVisible = null;
        // Boxed so a missing model or field leaves it null; safeUnbox later turns null into 0.
        java.lang.Integer viewModelPasswordOldVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPasswordOld = null;
        java.lang.String viewModelPasswordOldGet = null;
        androidx.databinding.ObservableInt viewModelPwdBtn1Visibility = null;
        // The int results default to 0, which is View.VISIBLE, so with no model the three switch
        // icons show.
        int viewModelPwdBtn1VisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelPasswordNew = null;
        java.lang.String viewModelPasswordNewGet = null;
        androidx.databinding.ObservableInt viewModelPwdBtnVisibility = null;
        int viewModelPwdBtnVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelPasswordNew1 = null;
        java.lang.String viewModelPasswordNew1Get = null;
        androidx.databinding.ObservableInt viewModelPwdBtn2Visibility = null;
        int viewModelPwdBtn2VisibilityGet = 0;

        // 0x1ff covers all nine bits; with none set nothing is read, and every write below is
        // skipped too, since its mask is a subset.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Only a new model (0x80) or a full rebind (0x100) re-reads commands; a command
            // replaced on the same model is not seen before one of those.
            if ((dirtyFlags & 0x180L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onPwd1FocusChangeCommand
                        viewModelOnPwd1FocusChangeCommand = viewModel.onPwd1FocusChangeCommand;
                        // read viewModel.password1ShowSwitchOnClickCommand
                        viewModelPassword1ShowSwitchOnClickCommand = viewModel.password1ShowSwitchOnClickCommand;
                        // read viewModel.onPwdFocusChangeCommand
                        viewModelOnPwdFocusChangeCommand = viewModel.onPwdFocusChangeCommand;
                        // read viewModel.passwordShowSwitchOnClickCommand
                        viewModelPasswordShowSwitchOnClickCommand = viewModel.passwordShowSwitchOnClickCommand;
                        // read viewModel.onPwd2FocusChangeCommand
                        viewModelOnPwd2FocusChangeCommand = viewModel.onPwd2FocusChangeCommand;
                        // read viewModel.password2ShowSwitchOnClickCommand
                        viewModelPassword2ShowSwitchOnClickCommand = viewModel.password2ShowSwitchOnClickCommand;
                        // read viewModel.confirmOnClickCommand
                        viewModelConfirmOnClickCommand = viewModel.confirmOnClickCommand;
                    }
            }
            // Mask 0x181 is its own bit 0x1, plus 0x80 and 0x100. Example:
            // passwordOldVisible.set(View.GONE) yields flags 0x1, so only this block and the
            // mboundView1 write run.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordOldVisible
                        viewModelPasswordOldVisible = viewModel.passwordOldVisible;
                    }
                    // Registers under local field 0 and drops the listener on any observable held
                    // before; with a null model, null is passed and only the old listener is
                    // removed.
                    updateRegistration(0, viewModelPasswordOldVisible);

                    if (viewModelPasswordOldVisible != null) {
                        // read viewModel.passwordOldVisible.get()
                        viewModelPasswordOldVisibleGet = viewModelPasswordOldVisible.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordOld
                        viewModelPasswordOld = viewModel.passwordOld;
                    }
                    // Local field 1; case 1 of onFieldChange maps it back to bit 0x2.
                    updateRegistration(1, viewModelPasswordOld);

                    if (viewModelPasswordOld != null) {
                        // read viewModel.passwordOld.get()
                        viewModelPasswordOldGet = viewModelPasswordOld.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwdBtn1Visibility
                        viewModelPwdBtn1Visibility = viewModel.pwdBtn1Visibility;
                    }
                    // Local field 2, bit 0x4.
                    updateRegistration(2, viewModelPwdBtn1Visibility);

                    if (viewModelPwdBtn1Visibility != null) {
                        // read viewModel.pwdBtn1Visibility.get()
                        viewModelPwdBtn1VisibilityGet = viewModelPwdBtn1Visibility.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordNew
                        viewModelPasswordNew = viewModel.passwordNew;
                    }
                    // Local field 3, bit 0x8.
                    updateRegistration(3, viewModelPasswordNew);

                    if (viewModelPasswordNew != null) {
                        // read viewModel.passwordNew.get()
                        viewModelPasswordNewGet = viewModelPasswordNew.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwdBtnVisibility
                        viewModelPwdBtnVisibility = viewModel.pwdBtnVisibility;
                    }
                    // Local field 4, bit 0x10.
                    updateRegistration(4, viewModelPwdBtnVisibility);

                    if (viewModelPwdBtnVisibility != null) {
                        // read viewModel.pwdBtnVisibility.get()
                        viewModelPwdBtnVisibilityGet = viewModelPwdBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordNew1
                        viewModelPasswordNew1 = viewModel.passwordNew1;
                    }
                    // Local field 5, bit 0x20.
                    updateRegistration(5, viewModelPasswordNew1);

                    if (viewModelPasswordNew1 != null) {
                        // read viewModel.passwordNew1.get()
                        viewModelPasswordNew1Get = viewModelPasswordNew1.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwdBtn2Visibility
                        viewModelPwdBtn2Visibility = viewModel.pwdBtn2Visibility;
                    }
                    // Local field 6, bit 0x40.
                    updateRegistration(6, viewModelPwdBtn2Visibility);

                    if (viewModelPwdBtn2Visibility != null) {
                        // read viewModel.pwdBtn2Visibility.get()
                        viewModelPwdBtn2VisibilityGet = viewModelPwdBtn2Visibility.get();
                    }
            }
        }
        // Each write uses the same mask as the read that fed it; writing under any other mask
        // would push the default null or 0 instead of the current value.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.ivSwichPasswrod2.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelPwdBtn2VisibilityGet));
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // The echo of text just typed into etPassword2 arrives here, and the adapter leaves
            // the field alone when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword2, viewModelPasswordNew1Get);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // A model value of 0 shows the icon; the int goes straight to setVisibility.
            this.ivSwichPasswrod.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelPwdBtnVisibilityGet));
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Writes passwordNew into etPassword, the field whose watcher writes passwordNew back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordNewGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.ivSwichPasswrod1.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelPwdBtn1VisibilityGet));
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Writes passwordOld into etPassword1, the field whose watcher writes passwordOld
            // back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword1, viewModelPasswordOldGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // A null passwordOldVisible unboxes to 0, so the old-password row shows until the
            // model gives another value.
            this.mboundView1.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelPasswordOldVisibleGet));
        }
        // All seven handlers are swapped together, because they share the 0x180 read block.
        if ((dirtyFlags & 0x180L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.etPassword1, viewModelOnPwd1FocusChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSwichPasswrod1, viewModelPassword1ShowSwitchOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.etPassword, viewModelOnPwdFocusChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSwichPasswrod, viewModelPasswordShowSwitchOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.etPassword2, viewModelOnPwd2FocusChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSwichPasswrod2, viewModelPassword2ShowSwitchOnClickCommand, false);
            // mboundView8 receives the confirm command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelConfirmOnClickCommand, false);
        }
        // Only a full rebind installs the watchers; because each listener reads mViewModel when it
        // fires, they keep working after setViewModel without being reinstalled.
        if ((dirtyFlags & 0x100L) != 0) {

            // The before, on and after callbacks are null; only the inverse listener is passed, so
            // each text change ends in etPassword1androidTextAttrChanged.onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPassword1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPassword2androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.passwordOldVisible
        flag 1 (0x2L): viewModel.passwordOld
        flag 2 (0x4L): viewModel.pwdBtn1Visibility
        flag 3 (0x8L): viewModel.passwordNew
        flag 4 (0x10L): viewModel.pwdBtnVisibility
        flag 5 (0x20L): viewModel.passwordNew1
        flag 6 (0x40L): viewModel.pwdBtn2Visibility
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
